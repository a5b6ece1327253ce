/*
 * Shows a media item in a report row. The name is taken from the title, or from the item's list
 * position when the title is empty. The image at the stored media path is read as a bitmap through
 * the content resolver and placed alone in the additional layout. When the file cannot be found, a
 * fixed message is written to the response.
 */
package com.norsazo.auditpro.report.adapterHelper

import android.content.Context
import android.view.View.VISIBLE
import android.widget.ImageView
import androidx.core.net.toUri

import com.norsazo.auditpro.R
import com.norsazo.auditpro.report.adapter.ReportAdapter
import com.norsazo.auditpro.report.adapter.ReportViewHolder
import com.norsazo.auditpro.templates.models.MediaModel
import com.norsazo.auditpro.utils.getBitmap

import java.io.FileNotFoundException

class MediaReport {

    fun generate(item : MediaModel, adapter: ReportAdapter, holder: ReportViewHolder, context: Context, list:  ArrayList<Any>){

        if (item.title.isNotEmpty()){
            holder.reportName.text = item.title
        }else{
            holder.reportName.text = "Media ${list.indexOf(item)}"

        }

        // Only FileNotFoundException is caught; ReportAdapter clears the response and additional
        // layout before this runs, so a null bitmap leaves them empty.
        try {
            // The media path string is parsed into a URI, which getBitmap resolves through the
            // content resolver.
            val imageUri = item.imageMedia.toUri()
            val bitmap = imageUri.getBitmap(context.contentResolver)
            if (bitmap != null) {
                val imageView = ImageView(context)
                imageView.setImageBitmap(bitmap)
                holder.additionalLayout.visibility = VISIBLE
                // Removing old views first means the layout never holds more than this one image.
                holder.additionalLayout.removeAllViews()
                holder.additionalLayout.addView(imageView)
            }
        }catch (e:  FileNotFoundException){
            holder.reportResponse.text =   context.getString(R.string.no_drawing_present)
        }


    }



}
