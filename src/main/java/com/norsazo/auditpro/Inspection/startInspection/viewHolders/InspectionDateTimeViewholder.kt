/*
 * Caches the views of a date-and-time entry row: a title, EditText and add icon, plus a collapse
 * icon, ExpandableLayout, view_action text and mandatory label, so recycled rows rebind without
 * repeated lookups.
 */
package com.norsazo.auditpro.Inspection.startInspection.viewHolders

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R

import net.cachapa.expandablelayout.ExpandableLayout

class InspectionDateTimeViewholder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val dateTimeTitle: TextView
    val collapseAdditionalActions: ImageView
    val editTextDateTime: EditText
    val addDateTime: ImageView
    val expandableLayout: ExpandableLayout
    val view_action: TextView
    val mandatory: TextView

    /**
     * collapseAdditionalActions, expandableLayout, view_action and mandatory are the same ids the
     * barcode and location holders look up. Only dateTimeTitle, editTextDateTime and addDateTime
     * are specific to this row.
     */
    init {
        dateTimeTitle = itemView.findViewById(R.id.dateTimeTitle)
        collapseAdditionalActions = itemView.findViewById(R.id.collapseAdditionalActions)
        editTextDateTime = itemView.findViewById(R.id.editTextDateTime)
        addDateTime = itemView.findViewById(R.id.addDateTime)
        expandableLayout = itemView.findViewById(R.id.expandableLayout)
        view_action = itemView.findViewById(R.id.view_action)
        mandatory = itemView.findViewById(R.id.mandatory)
    }
}
