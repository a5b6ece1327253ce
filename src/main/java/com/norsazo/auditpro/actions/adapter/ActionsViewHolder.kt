/*
 * Holds the views of one action row, looked up once when the holder is created, so ActionsAdapter
 * can fill them on every bind without searching the layout again.
 */
package com.norsazo.auditpro.actions.adapter

import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R

class ActionsViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    val titleAction = itemView.findViewById<TextView>(R.id.titleAction)
    val priority = itemView.findViewById<TextView>(R.id.priority)
    val author = itemView.findViewById<TextView>(R.id.nameHolder)
    val textProgress = itemView.findViewById<TextView>(R.id.textProgress)
    val duedate = itemView.findViewById<TextView>(R.id.dateDue)
    /**
     * The adapter shows or hides this whole card depending on whether the model's status is empty.
     */
    val cardProgress = itemView.findViewById<CardView>(R.id.cardProgress)
}
