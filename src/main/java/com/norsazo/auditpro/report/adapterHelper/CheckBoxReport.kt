/*
 * Shows a check box item in a report row, naming it by its title or its list position, and writing
 * its checked state as the response.
 */
package com.norsazo.auditpro.report.adapterHelper

import android.content.Context

import com.norsazo.auditpro.report.adapter.ReportAdapter
import com.norsazo.auditpro.report.adapter.ReportViewHolder
import com.norsazo.auditpro.templates.models.CheckBoxModel

class CheckBoxReport {

    fun generate(item : CheckBoxModel, adapter: ReportAdapter, holder: ReportViewHolder, context: Context, list:  ArrayList<Any>){

        if (item.title.isNotEmpty()){
            holder.reportName.text = item.title
        }else{
            holder.reportName.text = "Check box ${list.indexOf(item)}"

        }



        // Boolean toString yields the literal text true or false, so the row shows no localized
        // wording.
        holder.reportResponse.text = item.isChecked.toString()



    }



}
