/*
 * Caches the views of a multiple-choice row: a title, the selectResponses button, the view_note,
 * view_image and view_action texts, the selectedResponsesLayout LinearLayout and the mandatory
 * label.
 */
package com.norsazo.auditpro.Inspection.startInspection.viewHolders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R
import com.google.android.material.button.MaterialButton

class InspectionMultiChoiceViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val multiChoiceTitle: TextView
    val selectResponses: MaterialButton
    val view_note: TextView
    val view_image: TextView
    val view_action: TextView
    val selectedResponsesLayout: LinearLayout
    val mandatory: TextView
    /**
     * Unlike the collapsible rows, this one has no ExpandableLayout or collapse icon. Its note,
     * image and action texts are looked up directly.
     */
    init {
        multiChoiceTitle = itemView.findViewById(R.id.multiChoiceTitle)
        selectResponses = itemView.findViewById(R.id.selectResponses)
        view_note = itemView.findViewById(R.id.view_note)
        view_image = itemView.findViewById(R.id.view_image)
        view_action = itemView.findViewById(R.id.view_action)
        selectedResponsesLayout = itemView.findViewById(R.id.selectedResponsesLayout)
        mandatory = itemView.findViewById(R.id.mandatory)
    }
}
