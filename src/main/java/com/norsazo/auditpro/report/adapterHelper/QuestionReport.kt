/*
 * Fills one report row from a question: the title or a numbered fallback label, then the chosen
 * response.
 */
package com.norsazo.auditpro.report.adapterHelper

import android.content.Context

import com.norsazo.auditpro.report.adapter.ReportAdapter
import com.norsazo.auditpro.report.adapter.ReportViewHolder
import com.norsazo.auditpro.templates.models.QuestionModel

import java.util.ArrayList

class QuestionReport {

    fun generate(item: QuestionModel, adapter : ReportAdapter, holder: ReportViewHolder, context: Context, list: ArrayList<Any>) {
        holder.apply {
            if (item.title.isNotEmpty()) {
                reportName.text = item.title
            } else {
                // The number is the item's zero-based index in the whole mixed list, e.g. Question
                // 0 for the first entry, or -1 if the item is absent.
                reportName.text = "Question ${list.indexOf(item)}"
            }

            reportResponse.text = item.chosenResponse
        }
    }
}
