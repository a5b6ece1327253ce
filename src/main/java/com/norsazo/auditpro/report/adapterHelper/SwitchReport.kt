/*
 * Fills a report row for a switch with its title, or a numbered fallback label, and the switch
 * state as text.
 */
package com.norsazo.auditpro.report.adapterHelper

import android.content.Context

import com.norsazo.auditpro.report.adapter.ReportAdapter
import com.norsazo.auditpro.report.adapter.ReportViewHolder
import com.norsazo.auditpro.templates.models.SwitchModel

import java.util.ArrayList

class SwitchReport {

    fun generate(item: SwitchModel, adapter : ReportAdapter, holder: ReportViewHolder, context: Context, list: ArrayList<Any>) {
        holder.apply {
            if (item.title.isNotEmpty()) {
                reportName.text = item.title
            } else {
                reportName.text = "Switch ${list.indexOf(item)}"
            }
            // The state is written with toString, so a Boolean shows as true or false,
            // unlocalised.
            reportResponse.text = item.isSwitchEnabled.toString()
        }
    }
}
