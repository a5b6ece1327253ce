/*
 * Keeps the views of one list row, found once at construction for later binding. Unlike the
 * sibling holders it looks up no switch, so its layout need not contain any switch id, but it must
 * contain every id it does look up, or the non-null properties make construction throw.
 */
package com.norsazo.auditpro.templates.viewHolders

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R

import net.cachapa.expandablelayout.ExpandableLayout

class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val informationHolder: EditText = itemView.findViewById(R.id.informationHolder)
    val changeType: ImageView = itemView.findViewById(R.id.changeType)
    val tapToEnterInformation: TextView = itemView.findViewById(R.id.belowThis1)
    val deleteItemImage: AppCompatImageView = itemView.findViewById(R.id.deleteItemImage)
    /**
     * Constant 3, distinct from the values in the other holders shown.
     */
    val type: Int = 3
    val changeBackgroundOnOpen: RelativeLayout = itemView.findViewById(R.id.changeBackgroundOnOpen)
    val collapseLayout: ExpandableLayout = itemView.findViewById(R.id.collapseLayout)
    val cardView: CardView = itemView.findViewById(R.id.cardView)
    val image: AppCompatImageView = itemView.findViewById(R.id.itemPic)
}
