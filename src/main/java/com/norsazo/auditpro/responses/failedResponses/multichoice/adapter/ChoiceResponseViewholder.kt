/*
 * Holds the response text view and checkbox of one inflated row, looked up once so the
 * failed-response adapter can bind them directly.
 */
package com.norsazo.auditpro.responses.failedResponses.multichoice.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R

class ChoiceResponseViewholder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textResponse: TextView = itemView.findViewById(R.id.textResponse)

    val checkBox: CheckBox = itemView.findViewById(R.id.checkBox)

}
