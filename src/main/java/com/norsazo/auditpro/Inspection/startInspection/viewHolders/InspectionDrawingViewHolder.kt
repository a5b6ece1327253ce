/*
 * Caches the views of a drawing row: a title, the doTheDraw MaterialButton and a drawingImage
 * ImageView, alongside the collapse icon, ExpandableLayout, view_action and mandatory views, all
 * looked up once per holder.
 */
package com.norsazo.auditpro.Inspection.startInspection.viewHolders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R
import com.google.android.material.button.MaterialButton

import net.cachapa.expandablelayout.ExpandableLayout

class InspectionDrawingViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val drawTitle: TextView
    val collapseAdditionalActions: ImageView
    val doTheDraw: MaterialButton
    val expandableLayout: ExpandableLayout
    val view_action: TextView
    val drawingImage: ImageView
    val mandatory: TextView

    /**
     * The lookup order differs from the field order. That is fine because each val only has to be
     * assigned once before the init block ends.
     */
    init {
        drawTitle = itemView.findViewById(R.id.drawTitle)
        collapseAdditionalActions = itemView.findViewById(R.id.collapseAdditionalActions)
        doTheDraw = itemView.findViewById(R.id.doTheDraw)
        expandableLayout = itemView.findViewById(R.id.expandableLayout)
        view_action = itemView.findViewById(R.id.view_action)
        drawingImage = itemView.findViewById(R.id.drawingImage)
        mandatory = itemView.findViewById(R.id.mandatory)
    }
}
