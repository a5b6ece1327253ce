/*
 * Sets only the name of a category row: the item's title, or, when the title is empty, "Category"
 * followed by the item's position in the list. No response text is written.
 */
package com.norsazo.auditpro.report.adapterHelper

import android.content.Context

import com.norsazo.auditpro.report.adapter.ReportAdapter
import com.norsazo.auditpro.report.adapter.ReportViewHolder
import com.norsazo.auditpro.templates.models.CategoryModel

class CategoryReport {

    fun generate(item : CategoryModel, adapter: ReportAdapter, holder: ReportViewHolder, context: Context, list:  ArrayList<Any>){

        if (item.title.isNotEmpty()){
            holder.reportName.text = item.title
        }else{
            holder.reportName.text = "Category ${list.indexOf(item)}"

        }
    }


}
