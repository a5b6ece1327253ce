/*
 * Looks up the views of one inflated list row once, in the constructor, and keeps them as
 * read-only properties so binding code can reuse them instead of searching the view tree on every
 * bind. Because each property has a non-null type, the row layout must contain every id used here;
 * a missing id makes construction throw.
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

class BarCodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val informationHolder: EditText = itemView.findViewById(R.id.informationHolder)
    val changeType: ImageView = itemView.findViewById(R.id.changeType)
    val switchMandatory: SwitchCompat = itemView.findViewById(R.id.switchMandatory)
    /**
     * Bound to R.id.belowThis1, whose name does not match the property name.
     */
    val tapToEnterInformation: TextView = itemView.findViewById(R.id.belowThis1)
    val deleteItemImage: AppCompatImageView = itemView.findViewById(R.id.deleteItemImage)
    /**
     * Constant tag for this holder class; the sibling holders shown use 3, 4, 5 and 8.
     */
    val type: Int = 2
    val switchHideValueInInspection: SwitchCompat = itemView.findViewById(R.id.switchHideValueInInspection)
    val changeBackgroundOnOpen: RelativeLayout = itemView.findViewById(R.id.changeBackgroundOnOpen)
    val collapseLayout: ExpandableLayout = itemView.findViewById(R.id.collapseLayout)
    val cardView: CardView = itemView.findViewById(R.id.cardView)
    val image: AppCompatImageView = itemView.findViewById(R.id.itemPic)
}
