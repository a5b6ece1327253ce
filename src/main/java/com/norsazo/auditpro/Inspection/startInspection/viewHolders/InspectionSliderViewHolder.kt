/*
 * Holds the views of one slider row: a seek bar, three text views named textMin, textMax and
 * textProgress, and the title, toggle image, expandable section and view_action and mandatory
 * labels that the other rows also use. All are resolved once in the constructor from itemView. The
 * layout must contain every id, or that field stays null until it is first used.
 */
package com.norsazo.auditpro.Inspection.startInspection.viewHolders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R

import net.cachapa.expandablelayout.ExpandableLayout

class InspectionSliderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val sliderTitle = itemView.findViewById<TextView>(R.id.sliderTitle)
    val collapseAdditionalActions = itemView.findViewById<ImageView>(R.id.collapseAdditionalActions)
    val seekBar = itemView.findViewById<AppCompatSeekBar>(R.id.seekBar)
    val textMin = itemView.findViewById<TextView>(R.id.textMin)
    val textMax = itemView.findViewById<TextView>(R.id.textMax)
    val textProgress = itemView.findViewById<TextView>(R.id.textProgress)
    val expandableLayout = itemView.findViewById<ExpandableLayout>(R.id.expandableLayout)
    val view_action = itemView.findViewById<TextView>(R.id.view_action)
    val mandatory = itemView.findViewById<TextView>(R.id.mandatory)

}
