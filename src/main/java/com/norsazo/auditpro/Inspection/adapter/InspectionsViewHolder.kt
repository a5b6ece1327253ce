/*
 * Holds the four views of one inspection_layout row, each looked up once by id, so
 * InspectionAdapterX can fill them on every bind without searching again.
 */
package com.norsazo.auditpro.Inspection.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R

class InspectionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val inspectionImage: ImageView = itemView.findViewById(R.id.inspectionImage)
    val inspectionTitle: TextView = itemView.findViewById(R.id.inspectionTitle)
    val fromWhatTemplate: TextView = itemView.findViewById(R.id.fromWhatTemplate)
    val inspectionStatus: TextView = itemView.findViewById(R.id.inspectionStatus)
}
