/*
 * Shows the overview's schedules in schedule_layout rows (as ScheduleAdapter does on the
 * schedules screen): name and due date, with a tap on the row or on its open icon going to
 * openSchedule with the row's position.
 */
package com.norsazo.auditpro.mainBottomNavigation.overViewFragment.OverViewSchedulesAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norsazo.auditpro.R
import com.norsazo.auditpro.schedule.ScheduleModel
import com.norsazo.auditpro.schedule.adapter.ScheduleViewHolder
import com.norsazo.auditpro.utils.recyclerviewClickListeners.OnItemClickListener

class OverViewSchedulesAdapter(
        private var context: Context,
        private var list: List<ScheduleModel>,
        var openSchedule: OnItemClickListener
) : RecyclerView.Adapter<ScheduleViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.schedule_layout, parent, false)
        return ScheduleViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        val schedule = list[position]
        holder.scheduleName.text = schedule.scheduleName
        holder.scheduleDate.text = schedule.scheduleDueDate
        holder.itemView.setOnClickListener { openSchedule.onItemClicked(it, position) }
        holder.openSchedule.setOnClickListener { openSchedule.onItemClicked(it, position) }
    }

    override fun getItemCount() = list.size
}
