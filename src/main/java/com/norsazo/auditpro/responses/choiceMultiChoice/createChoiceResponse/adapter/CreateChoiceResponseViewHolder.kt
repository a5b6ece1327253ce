/*
 * Holds the views of one response row. They are looked up once when the row is inflated, so each
 * bind can set the circle color, text and listeners without searching the layout again.
 */
package com.norsazo.auditpro.responses.choiceMultiChoice.createChoiceResponse.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R

import de.hdodenhof.circleimageview.CircleImageView

class CreateChoiceResponseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val imageCircle = itemView.findViewById<CircleImageView>(R.id.imageCircle)
    val responseText = itemView.findViewById<TextView>(R.id.responseText)
    val reorder = itemView.findViewById<ImageView>(R.id.reorder)

}
