/*
 * Caches one response-group row's views: the delete icon shown only in edit mode, the joined
 * response titles, the response count, and the radio button for the group's selected flag.
 */
package com.norsazo.auditpro.responses.questions.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R

class QuestionResponsesViewHolder (itemView: View): RecyclerView.ViewHolder(itemView) {
    val deleteButton: ImageView = itemView.findViewById(R.id.deleteButton)
    val responsesTitles: TextView = itemView.findViewById(R.id.responsesTitles)
    val responsesCount:TextView = itemView.findViewById(R.id.responsesCount)
    val checkedResponse: RadioButton = itemView.findViewById(R.id.checkedResponse)
}
