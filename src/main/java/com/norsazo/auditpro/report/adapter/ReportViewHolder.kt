/*
 * Looks up the name text, response text and additional layout once per inflated report row, so
 * that ReportAdapter and the generators reuse them on every bind.
 */
package com.norsazo.auditpro.report.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norsazo.auditpro.R

class ReportViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
    val reportName = itemView.findViewById<TextView>(R.id.reportName)
    val additionalLayout = itemView.findViewById<LinearLayout>(R.id.additionalLayout)
    val reportResponse = itemView.findViewById<TextView>(R.id.reportResponse)
}
