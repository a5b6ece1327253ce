/*
 * Caches the views of one single-line text row, resolving each by id once when the holder is built
 * so later binding reuses the same references. It matches the signature holder's fields, with a
 * text format spinner in place of the timestamp switch. A layout without one of these ids yields a
 * null field.
 */
package com.norsazo.auditpro.templates.viewHolders

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.norsazo.auditpro.R
import net.cachapa.expandablelayout.ExpandableLayout

class SingleLineTextViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
    val type = 18
    val informationHolder = itemView.findViewById<EditText>(R.id.informationHolder)
    val image = itemView.findViewById<AppCompatImageView>(R.id.itemPic)
    val changeType = itemView.findViewById<ImageView>(R.id.changeType)
    val switchMandatory = itemView.findViewById<SwitchCompat>(R.id.switchMandatory)
    /**
     * Spinner whose adapter and selection are supplied by whoever binds this row; the holder only
     * keeps the reference.
     */
    val textFormatSpinner = itemView.findViewById<Spinner>(R.id.textFormatSpinner)
    val changeBackgroundOnOpen = itemView.findViewById<RelativeLayout>(R.id.changeBackgroundOnOpen)
    val tapToEnterInformation = itemView.findViewById<TextView>(R.id.belowThis1)
    val deleteItemImage = itemView.findViewById<AppCompatImageView>(R.id.deleteItemImage)
    val collapseLayout = itemView.findViewById<ExpandableLayout>(R.id.collapseLayout)
    val cardView = itemView.findViewById<CardView>(R.id.cardView)
}
