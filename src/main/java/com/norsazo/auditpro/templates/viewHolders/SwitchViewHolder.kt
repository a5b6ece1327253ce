/*
 * Caches the views of one switch row, each found by id once when the holder is constructed. Its
 * fields match the text holder's set one for one, so binding logic for the shared fields reads the
 * same in both. Only the type value, 16 here, differs.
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

class SwitchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val type = 16
    val informationHolder = itemView.findViewById<EditText>(R.id.informationHolder)
    val image = itemView.findViewById<AppCompatImageView>(R.id.itemPic)
    val changeType = itemView.findViewById<ImageView>(R.id.changeType)
    val switchMandatory = itemView.findViewById<SwitchCompat>(R.id.switchMandatory)
    /**
     * Looked up by the id changeBackgroundOnOpen; as with every field here, a missing id leaves it
     * null.
     */
    val changeBackgroundOnOpen = itemView.findViewById<RelativeLayout>(R.id.changeBackgroundOnOpen)
    val tapToEnterInformation = itemView.findViewById<TextView>(R.id.belowThis1)
    val deleteItemImage = itemView.findViewById<AppCompatImageView>(R.id.deleteItemImage)
    val collapseLayout = itemView.findViewById<ExpandableLayout>(R.id.collapseLayout)
    val cardView = itemView.findViewById<CardView>(R.id.cardView)
}
