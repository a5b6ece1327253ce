/*
 * Caches the views of a location entry row: a title, EditText and add icon, plus a collapse icon,
 * ExpandableLayout, view_action text and mandatory label. They are found once so recycled rows
 * rebind cheaply.
 */
package com.norsazo.auditpro.Inspection.startInspection.viewHolders

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R

import net.cachapa.expandablelayout.ExpandableLayout

class InspectionLocationViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val locationTitle: TextView
    val collapseAdditionalActions: ImageView
    val editTextLocation: EditText
    val addLocation: ImageView
    val expandableLayout: ExpandableLayout
    val view_action: TextView
    val mandatory: TextView

    /**
     * These lookups run during construction. An id absent from the layout, or bound to a different
     * view type, throws here rather than at bind time.
     */
    init {
        locationTitle = itemView.findViewById(R.id.locationTitle)
        collapseAdditionalActions = itemView.findViewById(R.id.collapseAdditionalActions)
        editTextLocation = itemView.findViewById(R.id.editTextLocation)
        addLocation = itemView.findViewById(R.id.addLocation)
        expandableLayout = itemView.findViewById(R.id.expandableLayout)
        view_action = itemView.findViewById(R.id.view_action)
        mandatory = itemView.findViewById(R.id.mandatory)
    }
}
