/*
 * Holds one notification response row's label and radio button, found once when the row is created
 * so binding only sets their state.
 */
package com.norsazo.auditpro.responses.notificationResponses.adapter

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R

class NotificationResponseViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val textResponse: TextView = itemView.findViewById(R.id.textResponseNotification)
    val rb: AppCompatRadioButton = itemView.findViewById(R.id.radioButtonNotification)
}
