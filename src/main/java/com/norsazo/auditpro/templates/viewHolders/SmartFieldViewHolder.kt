/*
 * Caches the views of one row that shows a response spinner and an answer input alongside two
 * separate layouts. Unlike its siblings, it declares no type constant, mandatory switch or card
 * reference. Every view is found by id once at construction.
 */
package com.norsazo.auditpro.templates.viewHolders

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.norsazo.auditpro.R
import net.cachapa.expandablelayout.ExpandableLayout

class SmartFieldViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
    val responseSpinner = itemView.findViewById<Spinner>(R.id.responseSpinner)
    val responseAnswerInput = itemView.findViewById<EditText>(R.id.responseAnswer)
    val image = itemView.findViewById<AppCompatImageView>(R.id.itemPic)
    val changeBackgroundOnOpen = itemView.findViewById<RelativeLayout>(R.id.changeBackgroundOnOpen)
    val tapToEnterInformation = itemView.findViewById<TextView>(R.id.belowThis1)
    val deleteItemImage = itemView.findViewById<AppCompatImageView>(R.id.deleteItemImage)
    val collapseLayout = itemView.findViewById<ExpandableLayout>(R.id.collapseLayout)
    /**
     * Two separate containers are kept, so a binder can change the visibility of each one
     * independently.
     */
    val theWorkingLayout = itemView.findViewById<RelativeLayout>(R.id.theWorkingLayout)
    val notWorkingLayout = itemView.findViewById<RelativeLayout>(R.id.notWorkingLayout)
}
