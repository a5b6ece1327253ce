/*
 * Caches the views of a text row: an EditText, its title, the toggle image, the expandable section
 * and the view_action and mandatory labels. They are found once in the constructor, so a recycled
 * holder skips repeated lookups.
 */
package com.norsazo.auditpro.Inspection.startInspection.viewHolders

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R

import net.cachapa.expandablelayout.ExpandableLayout

class InspectionTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textTitle = itemView.findViewById<TextView>(R.id.textTitle)
    val collapseAdditionalActions = itemView.findViewById<ImageView>(R.id.collapseAdditionalActions)
    /**
     * Stays null if the inflated layout lacks the editTextText id.
     */
    val editTextText = itemView.findViewById<EditText>(R.id.editTextText)
    val expandableLayout = itemView.findViewById<ExpandableLayout>(R.id.expandableLayout)
    val view_action = itemView.findViewById<TextView>(R.id.view_action)
    val mandatory = itemView.findViewById<TextView>(R.id.mandatory)

}
