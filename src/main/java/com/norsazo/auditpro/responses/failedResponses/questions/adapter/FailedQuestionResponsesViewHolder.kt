/*
 * Looks up the response text and checkbox of an inflated row once, so that binding doesn't repeat
 * the findViewById calls.
 */
package com.norsazo.auditpro.responses.failedResponses.questions.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R

class FailedQuestionResponsesViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    val textResponse: TextView = itemView.findViewById(R.id.textResponse)
    val checkBox: CheckBox = itemView.findViewById(R.id.checkBox)

}
