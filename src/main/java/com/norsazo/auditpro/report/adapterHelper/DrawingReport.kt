/*
 * Shows a drawing item in a report row. The name comes from the title, or from the item's list
 * position when the title is empty. The drawing itself is read as a bitmap through the content
 * resolver from the stored path and shown as an image in the additional layout. When the file
 * cannot be found, a fixed message goes into the response instead.
 */
package com.norsazo.auditpro.report.adapterHelper

import android.content.Context
import android.view.View.VISIBLE
import android.widget.ImageView
import androidx.core.net.toUri

import com.norsazo.auditpro.R
import com.norsazo.auditpro.report.adapter.ReportAdapter
import com.norsazo.auditpro.report.adapter.ReportViewHolder
import com.norsazo.auditpro.templates.models.DrawingModel
import com.norsazo.auditpro.utils.getBitmap

import java.io.FileNotFoundException

class DrawingReport {

    fun generate(item : DrawingModel, adapter: ReportAdapter, holder: ReportViewHolder, context: Context, list:  ArrayList<Any>){


        if (item.title.isNotEmpty()){
            holder.reportName.text = item.title
        }else{
            holder.reportName.text = "Drawing ${list.indexOf(item)}"

        }

        // Only FileNotFoundException is caught here; ReportAdapter clears the response and additional
        // layout before this runs, so a null bitmap leaves them empty.
        try {
            // The stored path string is parsed into a URI before the bitmap is read through the
            // content resolver.
            val imageUri = item.backgroundPhoto.toUri()
            val bitmap = imageUri.getBitmap(context.contentResolver)
            if (bitmap != null) {
                val imageView = ImageView(context)
                imageView.setImageBitmap(bitmap)
                holder.additionalLayout.visibility = VISIBLE
                // Clearing before adding keeps the layout to exactly one image, even if it already
                // held views.
                holder.additionalLayout.removeAllViews()
                holder.additionalLayout.addView(imageView)
            }
        }catch (e:  FileNotFoundException){
            // Only the response text changes here; the additional layout is left as it was.
            holder.reportResponse.text =   context.getString(R.string.no_drawing_present)
        }

    }



}
