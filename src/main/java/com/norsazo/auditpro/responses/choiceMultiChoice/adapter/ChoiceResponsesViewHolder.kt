/*
 * Caches the four child views of a response_layout row, looked up once per holder so binding
 * doesn't search the view tree again.
 */
package com.norsazo.auditpro.responses.choiceMultiChoice.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R

class ChoiceResponsesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Shows the set's isSelected state; its clicks are handled by the adapter.
     */
    val checkedResponse: RadioButton = itemView.findViewById(R.id.checkedResponse)
    val responsesTitles: TextView = itemView.findViewById(R.id.responsesTitles)
    val deleteButton: ImageView = itemView.findViewById(R.id.deleteButton)
    val responsesCount: TextView = itemView.findViewById<TextView>(R.id.responsesCount)
}
