/*
 * Shows a list of ScheduleModel entries in a RecyclerView, inflating one schedule_layout row per
 * entry into a ScheduleViewHolder and filling in its name and due date. Taps on the whole row and
 * on the open icon both go to the same OnItemClickListener.
 */
package com.norsazo.auditpro.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norsazo.auditpro.R
import com.norsazo.auditpro.schedule.ScheduleModel
import com.norsazo.auditpro.utils.recyclerviewClickListeners.OnItemClickListener

class ScheduleAdapter(
        private var context: Context,
        private var list: List<ScheduleModel>,
        var openSchedule: OnItemClickListener
) : RecyclerView.Adapter<ScheduleViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.schedule_layout, parent, false)
        return ScheduleViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        val visibleList = list[position]

        // Both listeners pass the position bound here, not the model, so the receiver gets an
        // index into the list and must look the entry up itself.
        holder.itemView.setOnClickListener {
            openSchedule.onItemClicked(it, position)
        }

        holder.scheduleName.text = visibleList.scheduleName
        holder.scheduleDate.text = visibleList.scheduleDueDate
        holder.openSchedule.setOnClickListener {
            openSchedule.onItemClicked(it, position)

        }

    }

    override fun getItemCount() = list.size
}
