/*
 * Binds a list of notifications to the platform's two-line rows. The list is fixed at
 * construction, and each tap passes the bound position to the listener.
 */
package com.norsazo.auditpro.notifications.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norsazo.auditpro.notifications.model.NotificationModel
import com.norsazo.auditpro.utils.recyclerviewClickListeners.OnItemClickListener

/**
 * Shows each notification's message with its sender and sent date; a tap reports the row's
 * position to onItemClickListener.
 */
class NotificationsAdapter(private var list: List<NotificationModel>,
                           private var context: Context,
                           var onItemClickListener: OnItemClickListener) : RecyclerView.Adapter<NotificationsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationsViewHolder {
        val view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false)
        return NotificationsViewHolder(view)
    }

    override fun onBindViewHolder(holder: NotificationsViewHolder, position: Int) {
        val notification = list[position]
        holder.message.text = notification.message
        // Empty parts are dropped before joining, so no stray separator shows: for example, sender
        // "Admin" with an empty date gives just "Admin".
        holder.senderAndDate.text = listOf(notification.sender, notification.dateSent)
            .filter { it.isNotEmpty() }
            .joinToString(" · ")
        // The position is captured at bind time, so the listener receives that index.
        holder.itemView.setOnClickListener { onItemClickListener.onItemClicked(it, position) }
    }

    override fun getItemCount(): Int = list.size
}
