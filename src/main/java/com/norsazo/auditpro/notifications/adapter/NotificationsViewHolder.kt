package com.norsazo.auditpro.notifications.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One notification row (the platform's two-line list item): the message, then sender and date.
 */
class NotificationsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val message: TextView = itemView.findViewById(android.R.id.text1)
    val senderAndDate: TextView = itemView.findViewById(android.R.id.text2)
}
