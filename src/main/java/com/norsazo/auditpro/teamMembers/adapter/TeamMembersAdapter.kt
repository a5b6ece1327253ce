/*
 * RecyclerView adapter that shows one team_member_layout row per Person, inflating rows with the
 * given context and filling the holder's name, surname and email views by list position.
 */
package com.norsazo.auditpro.teamMembers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R

class TeamMembersAdapter(private var context: Context, private var list:List<Person>):
RecyclerView.Adapter<TeamMembersViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamMembersViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies layout params.
        return TeamMembersViewHolder(LayoutInflater.from(context).inflate(R.layout.team_member_layout, parent, false))
    }

    override fun onBindViewHolder(holder: TeamMembersViewHolder, position: Int) {
        val person = list[position]
        holder.email.text = person.email
        holder.surname.text = person.surname
        holder.name.text = person.name
    }

    override fun getItemCount(): Int = list.size
}
