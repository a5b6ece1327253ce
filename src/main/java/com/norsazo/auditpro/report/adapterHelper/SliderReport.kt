/*
 * Fills a report row for a slider with its title or a numbered fallback, and its value rewritten
 * as a float string.
 */
package com.norsazo.auditpro.report.adapterHelper

import android.content.Context

import com.norsazo.auditpro.report.adapter.ReportAdapter
import com.norsazo.auditpro.report.adapter.ReportViewHolder
import com.norsazo.auditpro.templates.models.SliderModel

import java.util.ArrayList

class SliderReport {

    fun generate(item: SliderModel, adapter : ReportAdapter, holder: ReportViewHolder, context: Context, list: ArrayList<Any>) {
        holder.apply {
            if (item.title.isNotEmpty()) {
                reportName.text = item.title
            } else {
                reportName.text = "Slider ${list.indexOf(item)}"
            }

            if (item.sliderValue.isNotEmpty()) {
                // Parsing through Float turns e.g. "7" into 7.0; a non-numeric value throws
                // NumberFormatException, which is not caught here.
                reportResponse.text = item.sliderValue.toFloat().toString()
            } else {
                reportResponse.text = "Not provided"
            }
        }
    }
}
