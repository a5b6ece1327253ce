/*
 * Shows a list of question responses as single-choice rows, each a text label and a radio button.
 * The chosen row is stored in SetNotificationResponse.recyclerViewUtils.selectedPosition, not in
 * the adapter. Binding checks a button only when its position matches that shared index, and a
 * click moves the index and redraws the affected rows.
 */
package com.norsazo.auditpro.responses.notificationResponses.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R
import com.norsazo.auditpro.responses.notificationResponses.SetNotificationResponse
import com.norsazo.auditpro.responses.questions.model.QuestionResponseModel

class NotificationResponseAdapter constructor(private var context: Context, private var list:List<QuestionResponseModel>):RecyclerView.Adapter<NotificationResponseViewHolder>() {
    init {
        // Each new adapter clears any earlier choice, so -1 means nothing is selected and every
        // row binds unchecked.
        SetNotificationResponse.recyclerViewUtils.selectedPosition = -1
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationResponseViewHolder {
        return NotificationResponseViewHolder(LayoutInflater.from(context).inflate(R.layout.notification_response_layout, parent, false))
    }

    override fun onBindViewHolder(
        holder: NotificationResponseViewHolder,
        position: Int
    ) {
        val item = list[position]
        holder.textResponse.text = item.responseText
        holder.rb.isChecked = SetNotificationResponse.recyclerViewUtils.selectedPosition == position

        holder.rb.setOnClickListener {
            // Redraw the old row first so its button unchecks, then store and redraw this one;
            // moving from row 2 to row 5 rebinds only rows 2 and 5.
            notifyItemChanged(SetNotificationResponse.recyclerViewUtils.selectedPosition)
            SetNotificationResponse.recyclerViewUtils.selectedPosition = position
            notifyItemChanged(SetNotificationResponse.recyclerViewUtils.selectedPosition)
        }
    }

    override fun getItemCount(): Int {
         return list.size
    }

}
