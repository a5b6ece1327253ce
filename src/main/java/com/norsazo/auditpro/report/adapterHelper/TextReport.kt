/*
 * Fills a report row for a text entry: the title, or a Text label numbered by the item's index in
 * the list, then the entered text.
 */
package com.norsazo.auditpro.report.adapterHelper

import android.content.Context

import com.norsazo.auditpro.report.adapter.ReportAdapter
import com.norsazo.auditpro.report.adapter.ReportViewHolder
import com.norsazo.auditpro.templates.models.TextModel

import java.util.ArrayList

class TextReport {

    fun generate(item: TextModel, adapter : ReportAdapter, holder: ReportViewHolder, context: Context, list: ArrayList<Any>) {
        holder.apply {
            if (item.title.isNotEmpty()) {
                reportName.text = item.title
            } else {
                reportName.text = "Text ${list.indexOf(item)}"
            }

            // The entered text is shown as stored, with no placeholder when it is empty.
            reportResponse.text = item.enteredText
        }
    }
}
