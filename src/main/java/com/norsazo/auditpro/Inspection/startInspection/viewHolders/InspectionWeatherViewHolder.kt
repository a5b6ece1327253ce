/*
 * Holds a weather row's views, all found once from the item view: the title, toggle image, an
 * ImageView, an EditText, the expandable section and two labels.
 */
package com.norsazo.auditpro.Inspection.startInspection.viewHolders

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R

import net.cachapa.expandablelayout.ExpandableLayout

class InspectionWeatherViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val weatherTitle = itemView.findViewById<TextView>(R.id.weatherTitle)
    val collapseAdditionalActions = itemView.findViewById<ImageView>(R.id.collapseAdditionalActions)
    /**
     * The property is named weatherImage but binds the view with id addWeatherByLocation, so
     * search for that id when matching this field to the layout XML.
     */
    val weatherImage = itemView.findViewById<ImageView>(R.id.addWeatherByLocation)
    val weatherInformation = itemView.findViewById<EditText>(R.id.weatherInformation)
    val expandableLayout = itemView.findViewById<ExpandableLayout>(R.id.expandableLayout)
    val view_action = itemView.findViewById<TextView>(R.id.view_action)
    val mandatory = itemView.findViewById<TextView>(R.id.mandatory)


}
