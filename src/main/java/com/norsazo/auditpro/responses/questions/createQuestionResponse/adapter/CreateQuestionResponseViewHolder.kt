/*
 * Holds the views of one response row, looked up once when the row is inflated so binding does not
 * search the layout again; the adapter fills the circle and the text.
 */
package com.norsazo.auditpro.responses.questions.createQuestionResponse.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R

import de.hdodenhof.circleimageview.CircleImageView

class CreateQuestionResponseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageCircle = itemView.findViewById<CircleImageView>(R.id.imageCircle)
    val responseText = itemView.findViewById<TextView>(R.id.responseText)
    val reorder = itemView.findViewById<ImageView>(R.id.reorder)
}
