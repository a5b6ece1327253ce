/*
 * Shows a date-time item in a report row, naming it by its title or its list position, and writing
 * its stored value as the response.
 */
package com.norsazo.auditpro.report.adapterHelper

import android.content.Context

import com.norsazo.auditpro.report.adapter.ReportAdapter
import com.norsazo.auditpro.report.adapter.ReportViewHolder
import com.norsazo.auditpro.templates.models.DateTimeModel

class DateTimeReport {

    fun generate(item : DateTimeModel, adapter: ReportAdapter, holder: ReportViewHolder, context: Context, list:  ArrayList<Any>){


        if (item.title.isNotEmpty()){
            holder.reportName.text = item.title
        }else{
            holder.reportName.text = "Date Time ${list.indexOf(item)}"

        }


        // The stored string is shown exactly as held, with no date formatting applied here.
        holder.reportResponse.text = item.dateTimeValue



    }



}
