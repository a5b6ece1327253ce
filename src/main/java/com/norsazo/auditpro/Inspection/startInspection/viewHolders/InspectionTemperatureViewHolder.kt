/*
 * Binds the views of one temperature row once, when the holder is created, and keeps them for
 * later rebinding. Besides the title, toggle image, expandable section and labels that the other
 * rows also use, it holds an EditText for input and a second ImageView.
 */
package com.norsazo.auditpro.Inspection.startInspection.viewHolders

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R

import net.cachapa.expandablelayout.ExpandableLayout

class InspectionTemperatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val temperatureTitle = itemView.findViewById<TextView>(R.id.temperatureTitle)
    val collapseAdditionalActions = itemView.findViewById<ImageView>(R.id.collapseAdditionalActions)
    val temperatureImgInformation = itemView.findViewById<ImageView>(R.id.temperatureImgInformation)
    val expandableLayout = itemView.findViewById<ExpandableLayout>(R.id.expandableLayout)
    val view_action = itemView.findViewById<TextView>(R.id.view_action)
    /**
     * If the inflated layout has no editTextTemperature id, this stays null and fails only when it
     * is first accessed.
     */
    val editTextTemperature = itemView.findViewById<EditText>(R.id.editTextTemperature)
    val mandatory = itemView.findViewById<TextView>(R.id.mandatory)

}
