/*
 * Fills a report row for a temperature with its title or a numbered fallback, then the value
 * followed by a unit symbol chosen from the item's type.
 */
package com.norsazo.auditpro.report.adapterHelper

import android.content.Context

import com.norsazo.auditpro.report.adapter.ReportAdapter
import com.norsazo.auditpro.report.adapter.ReportViewHolder
import com.norsazo.auditpro.templates.models.TemperatureModel

import java.util.ArrayList

class TemperatureReport {

    fun generate(item: TemperatureModel, adapter: ReportAdapter, holder: ReportViewHolder, context: Context, list: ArrayList<Any>) {
        holder.apply {
            if (item.title.isNotEmpty()) {
                reportName.text = item.title
            } else {
                reportName.text = "Temperature ${list.indexOf(item)}"
            }

            // Type 0 gives Celsius and any other type Fahrenheit; e.g. value 21 with type 0 shows
            // 21°C, with no unit conversion.
            if (item.temperatureType == 0) {
                reportResponse.text = item.temperatureValue
                reportResponse.append("°C")
            } else {
                reportResponse.text = item.temperatureValue
                reportResponse.append("°F")
            }
        }
    }
}
