/*
 * Caches the views of an information row: a zoomable PhotoView, an AppCompatTextView named link
 * and a title. Unlike most rows, it has no mandatory label or expandable section.
 */
package com.norsazo.auditpro.Inspection.startInspection.viewHolders

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R
import com.github.chrisbanes.photoview.PhotoView

class InspectionInformationViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val mediaPhoto: PhotoView
    val link: AppCompatTextView
    val informationTitle: TextView
    init {
        mediaPhoto = itemView.findViewById(R.id.mediaPhoto)
        link = itemView.findViewById(R.id.link)
        informationTitle = itemView.findViewById(R.id.informationTitle)
    }
}
