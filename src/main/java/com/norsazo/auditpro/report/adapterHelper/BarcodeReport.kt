/*
 * Shows a barcode item in a report row: its title, or a fallback label built from its list
 * position, becomes the name, and its scanned text becomes the response.
 */
package com.norsazo.auditpro.report.adapterHelper

import android.content.Context

import com.norsazo.auditpro.report.adapter.ReportAdapter
import com.norsazo.auditpro.report.adapter.ReportViewHolder
import com.norsazo.auditpro.templates.models.BarcodeModel

class BarcodeReport {
    fun generate(item : BarcodeModel, adapter: ReportAdapter, holder: ReportViewHolder, context: Context, list:  ArrayList<Any>){
        if (item.title.isNotEmpty()){
            holder.reportName.text = item.title
        }else{
            // indexOf returns the first equal element's position, or -1 if the item is absent,
            // giving e.g. Barcode-1; this label has no space before the number.
            holder.reportName.text = "Barcode${list.indexOf(item)}"

        }
        holder.reportResponse.text = item.scannedBarcodeText

    }
}
