/*
 * Caches the views of one slider row, each looked up by id once at construction. Besides the
 * shared fields, it keeps the three inputs bound to textMin, textMax and textIncrement, which
 * binding code reads and writes as text.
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

class SliderViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
    val type = 14
    val informationHolder = itemView.findViewById<EditText>(R.id.informationHolder)
    val image = itemView.findViewById<AppCompatImageView>(R.id.itemPic)
    val changeType = itemView.findViewById<ImageView>(R.id.changeType)
    /**
     * EditText content is a character sequence, so a number entered here must be parsed by whoever
     * reads it, and an empty field holds no number at all.
     */
    val settextMin = itemView.findViewById<EditText>(R.id.textMin)
    val settextMax = itemView.findViewById<EditText>(R.id.textMax)
    val settextIncrement = itemView.findViewById<EditText>(R.id.textIncrement)
    val switchMandatory = itemView.findViewById<SwitchCompat>(R.id.switchMandatory)
    val changeBackgroundOnOpen = itemView.findViewById<RelativeLayout>(R.id.changeBackgroundOnOpen)
    val tapToEnterInformation = itemView.findViewById<TextView>(R.id.belowThis1)
    val deleteItemImage = itemView.findViewById<AppCompatImageView>(R.id.deleteItemImage)
    val collapseLayout = itemView.findViewById<ExpandableLayout>(R.id.collapseLayout)
    val cardView = itemView.findViewById<CardView>(R.id.cardView)
}
