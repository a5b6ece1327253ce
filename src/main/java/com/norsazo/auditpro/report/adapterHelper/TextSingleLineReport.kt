/*
 * Fills a report row for a single-line text entry: the title or a numbered fallback label, then
 * the text inserted for the format.
 */
package com.norsazo.auditpro.report.adapterHelper

import android.content.Context

import com.norsazo.auditpro.report.adapter.ReportAdapter
import com.norsazo.auditpro.report.adapter.ReportViewHolder
import com.norsazo.auditpro.templates.models.TextSingleLineModel

import java.util.ArrayList

class TextSingleLineReport {

    fun generate(item: TextSingleLineModel, adapter : ReportAdapter, holder: ReportViewHolder, context: Context, list: ArrayList<Any>) {
        holder.apply {
            if (item.title.isNotEmpty()) {
                reportName.text = item.title
            } else {
                // The number is the item's index among all list entries, not only single-line
                // ones.
                reportName.text = "Text single line ${list.indexOf(item)}"
            }

            reportResponse.text = item.insertedTextForFormat
        }
    }
}
