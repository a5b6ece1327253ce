/*
 * Caches the views of a category row: its name, a collapse button, an ExpandableLayout and an
 * inner LinearLayout. They are looked up once when the holder is created, so rebinding on scroll
 * reuses them.
 */
package com.norsazo.auditpro.Inspection.startInspection.viewHolders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R

import net.cachapa.expandablelayout.ExpandableLayout

class InspectionCategoryViewHolder (itemView: View): RecyclerView.ViewHolder(itemView) {
    val categoryName: TextView
    val collapseButton: ImageView
    val categoryExpand: ExpandableLayout
    val linearHolder: LinearLayout
    /**
     * The inflated layout must contain all four ids with matching view types, or these lookups
     * throw during construction.
     */
    init {
        categoryName = itemView.findViewById(R.id.categoryName)
        collapseButton = itemView.findViewById(R.id.collapseButton)
        categoryExpand = itemView.findViewById(R.id.categoryExpand)
        linearHolder = itemView.findViewById(R.id.linearHolder)
    }
}
