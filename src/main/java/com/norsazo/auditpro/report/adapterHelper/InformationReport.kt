/*
 * Shows an information item in a report row. The name comes from the title, or from the list
 * position when the title is empty. When the item is marked to appear in reports, three flags
 * decide the output. The link URL or the title goes to the response, and a media image read from
 * the stored path goes to the additional layout. Flags are checked in a fixed order, so later ones
 * can overwrite the response set by earlier ones.
 */
package com.norsazo.auditpro.report.adapterHelper

import android.content.Context
import android.view.View.VISIBLE
import android.widget.ImageView
import androidx.core.net.toUri

import com.norsazo.auditpro.R
import com.norsazo.auditpro.report.adapter.ReportAdapter
import com.norsazo.auditpro.report.adapter.ReportViewHolder
import com.norsazo.auditpro.templates.models.InformationModel
import com.norsazo.auditpro.utils.getBitmap

import java.io.FileNotFoundException

class InformationReport {

    fun generate(item: InformationModel, adapter: ReportAdapter, holder: ReportViewHolder, context: Context, list: ArrayList<Any>) {


        if (item.title.isNotEmpty()) {
            holder.reportName.text = item.title
        } else {
            holder.reportName.text = "Information ${list.indexOf(item)}"

        }




        // ReportAdapter clears the response and additional layout before this runs, so when false,
        // or with no media bitmap, only the label is shown.
        if (item.appearInReports){

            // If both linkButton and buttonText are true, the later assignment wins, so the title
            // replaces the URL.
            if (item.linkButton){
                holder.reportResponse.text = item.urlforLink
            }

            if (item.buttonText){
                holder.reportResponse.text = item.title
            }


            // A missing media file overwrites any URL or title set above with the no-drawing
            // message.
            if (item.buttonMedia){
                // Only FileNotFoundException is caught; a null bitmap leaves the additional layout
                // empty.
                try {
                    val imageUri = item.mediaPath.toUri()
                    val bitmap = imageUri.getBitmap(context.contentResolver)
                    if (bitmap != null) {
                        val imageView = ImageView(context)
                        imageView.setImageBitmap(bitmap)
                        holder.additionalLayout.visibility = VISIBLE
                        // Clearing first leaves a single image in the layout.
                        holder.additionalLayout.removeAllViews()
                        holder.additionalLayout.addView(imageView)
                    }
                } catch (e: FileNotFoundException) {
                    holder.reportResponse.text =   context.getString(R.string.no_drawing_present)
                }

            }

        }

    }


}
