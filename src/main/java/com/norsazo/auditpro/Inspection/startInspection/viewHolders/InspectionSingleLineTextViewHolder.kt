/*
 * Caches the child views of one single-line text row. Each view is looked up once from the
 * inflated item view, so an adapter can rebind a recycled row without searching the hierarchy
 * again. A lookup yields null if the layout lacks that id.
 */
package com.norsazo.auditpro.Inspection.startInspection.viewHolders

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R

import net.cachapa.expandablelayout.ExpandableLayout

class InspectionSingleLineTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textTitleSingleLine = itemView.findViewById<TextView>(R.id.textTitleSingleLine)
    val collapseAdditionalActions = itemView.findViewById<ImageView>(R.id.collapseAdditionalActions)
    val editTextSingleLine = itemView.findViewById<EditText>(R.id.editTextSingleLine)
    /**
     * Both this section and the toggle image above come from the same itemView, so each holder
     * only reaches its own row's views.
     */
    val expandableLayout = itemView.findViewById<ExpandableLayout>(R.id.expandableLayout)

    val view_action = itemView.findViewById<TextView>(R.id.view_action)

    val statusOnFormat = itemView.findViewById<TextView>(R.id.statusOnFormat)
    val mandatory = itemView.findViewById<TextView>(R.id.mandatory)



}
