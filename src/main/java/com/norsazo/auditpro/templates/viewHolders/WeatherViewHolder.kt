/*
 * Holds the child views of one RecyclerView row. Each is looked up once by id from the row's root
 * view when the holder is built, so an adapter can bind text, switches and images without
 * searching again.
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

class WeatherViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    val informationHolder= itemView.findViewById<EditText>(R.id.informationHolder)
    val changeType= itemView.findViewById<ImageView>(R.id.changeType)
    val switchMandatory= itemView.findViewById<SwitchCompat>(R.id. switchMandatory)
    val changeBackgroundOnOpen= itemView.findViewById<RelativeLayout>(R.id.changeBackgroundOnOpen)
    /**
     * Reads the view with id belowThis1, whose name differs from this field's.
     */
    val tapToEnterInformation= itemView.findViewById<TextView>(R.id.belowThis1)
    val deleteItemImage= itemView.findViewById<AppCompatImageView>(R.id.deleteItemImage)
    val collapseLayout= itemView.findViewById<ExpandableLayout>( R.id.collapseLayout)
    val cardView= itemView.findViewById<CardView>(R.id.cardView)
    /**
     * Fixed at 19 for every instance rather than read from the layout.
     */
    val type=19
    val image= itemView.findViewById<AppCompatImageView>(R.id.itemPic)


}
