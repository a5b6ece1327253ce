/*
 * Keeps references to a checkbox row's views: the AppCompatCheckBox, a collapse icon, an
 * ExpandableLayout, the view_action text and the mandatory label. They are found once per holder
 * and reused on every bind.
 */
package com.norsazo.auditpro.Inspection.startInspection.viewHolders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R

import net.cachapa.expandablelayout.ExpandableLayout

class InspectionCheckBoxViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val theCheckBox: AppCompatCheckBox
    val collapseAdditionalActions: ImageView
    val expandableLayout: ExpandableLayout
    val view_action: TextView
    val mandatory: TextView

    /**
     * No title view is looked up in this holder. Each id must exist in the layout, since a null
     * result fails the non-null val assignment.
     */
    init {
        theCheckBox = itemView.findViewById(R.id.theCheckBox)
        collapseAdditionalActions = itemView.findViewById(R.id.collapseAdditionalActions)
        expandableLayout = itemView.findViewById(R.id.expandableLayout)
        view_action = itemView.findViewById(R.id.view_action)
        mandatory = itemView.findViewById(R.id.mandatory)
    }
}
