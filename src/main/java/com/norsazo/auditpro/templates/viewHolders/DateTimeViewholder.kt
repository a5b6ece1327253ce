/*
 * Caches one row's views at construction. Besides the fields the holders share, it keeps two
 * separate switches, one for date and one for time, each found by its own id. All properties are
 * non-null, so the row layout must supply every id or construction throws.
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

class DateTimeViewholder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val informationHolder: EditText = itemView.findViewById(R.id.informationHolder)
    val changeType: ImageView = itemView.findViewById(R.id.changeType)
    /**
     * Kept apart from switchEnableTime, so the two can be read or toggled independently.
     */
    val switchEnableDate: SwitchCompat = itemView.findViewById(R.id.switchEnableDate)
    val switchEnableTime: SwitchCompat = itemView.findViewById(R.id.switchEnableTime)
    val deleteItemImage: AppCompatImageView = itemView.findViewById(R.id.deleteItemImage)
    val tapToEnterInformation: TextView = itemView.findViewById(R.id.belowThis1)
    /**
     * Constant 5, distinct from 2, 3, 4 and 8 in the other holders shown.
     */
    val type: Int = 5
    val image: AppCompatImageView = itemView.findViewById(R.id.itemPic)
    val switchMandatory: SwitchCompat = itemView.findViewById(R.id.switchMandatory)
    val changeBackgroundOnOpen: RelativeLayout = itemView.findViewById(R.id.changeBackgroundOnOpen)
    val collapseLayout: ExpandableLayout = itemView.findViewById(R.id.collapseLayout)
    val cardView: CardView = itemView.findViewById(R.id.cardView)
}
