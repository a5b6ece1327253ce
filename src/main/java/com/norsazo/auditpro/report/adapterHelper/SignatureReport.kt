/*
 * Fills a report row for a signature: a title or numbered fallback label, then the stored image
 * loaded from its URI string and placed in the holder's additional layout, or a message if the
 * file is missing.
 */
package com.norsazo.auditpro.report.adapterHelper

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView

import com.norsazo.auditpro.R
import com.norsazo.auditpro.report.adapter.ReportAdapter
import com.norsazo.auditpro.report.adapter.ReportViewHolder
import com.norsazo.auditpro.templates.models.SignatureModel
import com.norsazo.auditpro.utils.getBitmap

import java.io.FileNotFoundException
import java.util.ArrayList

class SignatureReport {

    fun generate(item: SignatureModel, adapter: ReportAdapter, holder: ReportViewHolder, context: Context, list: ArrayList<Any>) {
        holder.apply {
            if (item.title.isNotEmpty()) {
                reportName.text = item.title
            } else {
                reportName.text = "${context.getString(R.string.signature)} ${list.indexOf(item)}"
            }

            // ReportAdapter clears the response and additional layout before this runs, so a null
            // bitmap leaves them empty.
            val sign = ImageView(context)
            try {
                // Only FileNotFoundException is caught below; other exceptions from parsing or
                // loading propagate to the caller.
                val uri = Uri.parse(item.signatureImage)
                val bitmap = uri.getBitmap(context.contentResolver)
                if (bitmap != null) {
                    sign.setImageBitmap(bitmap)
                    holder.additionalLayout.visibility = View.VISIBLE
                    // Removing earlier children first leaves exactly one signature image when the
                    // same holder is filled again.
                    holder.additionalLayout.removeAllViews()
                    holder.additionalLayout.addView(sign)
                }
            } catch (ex: FileNotFoundException) {
                // The additional layout is not touched on this path, so only the response text
                // reports the missing file.
                reportResponse.text = context.getString(R.string.no_signature_present)
            }
        }
    }
}
