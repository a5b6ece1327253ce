/*
 * Caches the views of one media row, each found once by findViewById when RecyclerView creates the
 * holder. The properties are non-null, so a layout missing any of these ids makes construction
 * throw. Its set of fields and ids matches the location holder's and differs only in the type
 * constant.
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

class MediaViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
    val informationHolder: EditText = itemView.findViewById(R.id.informationHolder)
    val changeType: ImageView = itemView.findViewById(R.id.changeType)
    val switchMandatory: SwitchCompat = itemView.findViewById(R.id.switchMandatory)
    val changeBackgroundOnOpen: RelativeLayout = itemView.findViewById(R.id.changeBackgroundOnOpen)
    /**
     * Taken from the belowThis1 id, whose name differs from the property's.
     */
    val tapToEnterInformation: TextView = itemView.findViewById(R.id.belowThis1)

    val deleteItemImage: AppCompatImageView = itemView.findViewById(R.id.deleteItemImage)

    val collapseLayout: ExpandableLayout = itemView.findViewById(R.id.collapseLayout)
    val cardView: CardView = itemView.findViewById(R.id.cardView)

    /**
     * Constant 10 for every instance.
     */
    val type: Int = 10

    val image: AppCompatImageView = itemView.findViewById(R.id.itemPic)
}
