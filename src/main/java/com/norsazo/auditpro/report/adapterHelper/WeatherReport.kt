/*
 * Fills a report row for a weather entry: the title, or a Weather label numbered by list position,
 * then the weather status text.
 */
package com.norsazo.auditpro.report.adapterHelper

import android.content.Context

import com.norsazo.auditpro.report.adapter.ReportAdapter
import com.norsazo.auditpro.report.adapter.ReportViewHolder
import com.norsazo.auditpro.templates.models.WeatherModel

import java.util.ArrayList

class WeatherReport {

    fun generate(item: WeatherModel, adapter : ReportAdapter, holder: ReportViewHolder, context: Context, list: ArrayList<Any>) {
        holder.apply {
            if (item.title.isNotEmpty()) {
                reportName.text = item.title
            } else {
                reportName.text = "Weather ${list.indexOf(item)}"
            }
            // The status string is shown as stored, with no placeholder when empty.
            reportResponse.text = item.weatherStatus
        }
    }
}
