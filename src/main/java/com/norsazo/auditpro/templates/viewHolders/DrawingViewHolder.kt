/*
 * Caches one row's views at construction. It adds a MaterialButton and a second ImageView for a
 * background photo to the fields the other holders share. Every lookup feeds a non-null property,
 * so the layout must contain each id or construction throws. The lookups run once per holder, not
 * once per bind.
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
import com.google.android.material.button.MaterialButton

import net.cachapa.expandablelayout.ExpandableLayout

class DrawingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val informationHolder: EditText = itemView.findViewById(R.id.informationHolder)
    val changeType: ImageView = itemView.findViewById(R.id.changeType)
    /**
     * A MaterialButton from the Material Components library, not an AppCompat view, so the view at
     * this id must be of that type or the cast fails when the holder is built.
     */
    val addBackGroundPhoto: MaterialButton = itemView.findViewById(R.id.addBackGroundPhoto)
    val switchMandatory: SwitchCompat = itemView.findViewById(R.id.switchMandatory)
    val changeBackgroundOnOpen: RelativeLayout = itemView.findViewById(R.id.changeBackgroundOnOpen)
    val collapseLayout: ExpandableLayout = itemView.findViewById(R.id.collapseLayout)
    val cardView: CardView = itemView.findViewById(R.id.cardView)
    val tapToEnterInformation: TextView = itemView.findViewById(R.id.belowThis1)
    val deleteItemImage: AppCompatImageView = itemView.findViewById(R.id.deleteItemImage)
    /**
     * Constant 8, the highest of the values in the holders shown.
     */
    val type: Int = 8
    val backgroundPhoto: ImageView = itemView.findViewById(R.id.backgroundPhoto)
    val image: AppCompatImageView = itemView.findViewById(R.id.itemPic)
}
