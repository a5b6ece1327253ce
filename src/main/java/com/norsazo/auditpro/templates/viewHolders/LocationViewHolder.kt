/*
 * Caches the views of one location row, each found once by findViewById when the holder is built,
 * so RecyclerView can rebind the row cheaply. It carries only the common name, type, mandatory
 * switch, expand/collapse and delete controls, with no extra inputs of its own.
 */
package com.norsazo.auditpro.templates.viewHolders

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R

import net.cachapa.expandablelayout.ExpandableLayout

class LocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val informationHolder: EditText = itemView.findViewById(R.id.informationHolder)
    val changeType: ImageView = itemView.findViewById(R.id.changeType)
    val switchMandatory: SwitchCompat = itemView.findViewById(R.id.switchMandatory)
    val collapseLayout: ExpandableLayout = itemView.findViewById(R.id.collapseLayout)
    val cardView: CardView = itemView.findViewById(R.id.cardView)
    val changeBackgroundOnOpen:RelativeLayout = itemView.findViewById(R.id.changeBackgroundOnOpen)
    /**
     * Resolved from the belowThis1 id rather than one named after the property.
     */
    val tapToEnterInformation: TextView = itemView.findViewById(R.id.belowThis1)

    val deleteItemImage: AppCompatImageView = itemView.findViewById(R.id.deleteItemImage)
    /**
     * Fixed at 9 for all instances.
     */
    val type: Int = 9

    val image: AppCompatImageView = itemView.findViewById(R.id.itemPic)
}
