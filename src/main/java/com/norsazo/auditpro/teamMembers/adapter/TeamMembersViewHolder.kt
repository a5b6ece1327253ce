package com.norsazo.auditpro.teamMembers.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norsazo.auditpro.R

/**
 * One team_member_layout row; its views are looked up once and filled on every bind.
 */
class TeamMembersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val name: TextView = itemView.findViewById(R.id.memberName)
    val surname: TextView = itemView.findViewById(R.id.memberSurname)
    val email: TextView = itemView.findViewById(R.id.memberEmail)
}
