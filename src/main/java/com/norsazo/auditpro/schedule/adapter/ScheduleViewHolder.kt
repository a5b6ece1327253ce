/*
 * Finds the name, due date and open-icon views of one schedule row once, at construction, so
 * ScheduleAdapter can fill them on each bind without searching the row again.
 */
package com.norsazo.auditpro.schedule.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norsazo.auditpro.R

class ScheduleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val scheduleName: TextView = itemView.findViewById(R.id.scheduleName)
    val scheduleDate: TextView = itemView.findViewById<TextView>(R.id.scheduleDate)
    val openSchedule: ImageView = itemView.findViewById<ImageView>(R.id.openSchedule)
}
