/*
 * Caches one row's views at construction for later binding, with the mandatory switch but without
 * the hide-value switch that the barcode holder has. Each findViewById result is stored in a
 * non-null property, so a layout lacking any of these ids makes construction throw.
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

class CheckBoxViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val informationHolder: EditText = itemView.findViewById(R.id.informationHolder)
    val changeType: ImageView = itemView.findViewById(R.id.changeType)
    /**
     * Bound to R.id.belowThis1, whose name does not match the property name.
     */
    val tapToEnterInformation: TextView = itemView.findViewById(R.id.belowThis1)
    val deleteItemImage: AppCompatImageView = itemView.findViewById(R.id.deleteItemImage)
    /**
     * Constant 4; each holder class shown carries its own value.
     */
    val type: Int = 4
    val image: AppCompatImageView = itemView.findViewById(R.id.itemPic)
    val switchMandatory: SwitchCompat = itemView.findViewById(R.id.switchMandatory)
    val changeBackgroundOnOpen: RelativeLayout = itemView.findViewById(R.id.changeBackgroundOnOpen)
    val collapseLayout: ExpandableLayout = itemView.findViewById(R.id.collapseLayout)
    val cardView: CardView = itemView.findViewById(R.id.cardView)
}
