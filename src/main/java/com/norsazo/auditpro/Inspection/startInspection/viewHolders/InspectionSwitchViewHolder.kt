/*
 * Caches a switch row's views: the platform Switch, its title, the toggle image, the expandable
 * section and two labels. The lookups run once at construction and only search this itemView. A
 * recycled holder can therefore be rebound without searching again.
 */
package com.norsazo.auditpro.Inspection.startInspection.viewHolders

import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R

import net.cachapa.expandablelayout.ExpandableLayout

class InspectionSwitchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val switchButton = itemView.findViewById<Switch>(R.id.switchButton)
    val switchTitle = itemView.findViewById<TextView>(R.id.switchTitle)

    val collapseAdditionalActions = itemView.findViewById<ImageView>(R.id.collapseAdditionalActions)
    val expandableLayout = itemView.findViewById<ExpandableLayout>(R.id.expandableLayout)

    val view_action = itemView.findViewById<TextView>(R.id.view_action)
    val mandatory = itemView.findViewById<TextView>(R.id.mandatory)


}
