/*
 * Shows a location item in a report row, naming it by its title or its list position, and writing
 * its stored address text as the response.
 */
package com.norsazo.auditpro.report.adapterHelper

import android.content.Context

import com.norsazo.auditpro.report.adapter.ReportAdapter
import com.norsazo.auditpro.report.adapter.ReportViewHolder
import com.norsazo.auditpro.templates.models.LocationModel

class LocationReport {

    fun generate(item : LocationModel, adapter: ReportAdapter, holder: ReportViewHolder, context: Context, list:  ArrayList<Any>){

        if (item.title.isNotEmpty()){
            holder.reportName.text = item.title
        }else{
            holder.reportName.text = "Location ${list.indexOf(item)}"

        }

        // The address string is shown as stored; no lookup from coordinates happens here.
        holder.reportResponse.text = item.locationAddress

    }


}
