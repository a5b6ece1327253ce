/*
 * Sets only the name of a dynamic item's report row: its title, or, when the title is empty,
 * "Dynamic" followed by its position in the list.
 */
package com.norsazo.auditpro.report.adapterHelper

import android.content.Context

import com.norsazo.auditpro.report.adapter.ReportAdapter
import com.norsazo.auditpro.report.adapter.ReportViewHolder
import com.norsazo.auditpro.templates.models.DynamicModel

class DynamicReport {

    fun generate(item : DynamicModel, adapter: ReportAdapter, holder: ReportViewHolder, context: Context, list:  ArrayList<Any>){

        if (item.title.isNotEmpty()){
            holder.reportName.text = item.title
        }else{
            holder.reportName.text = "Dynamic ${list.indexOf(item)}"

        }



    }



}
