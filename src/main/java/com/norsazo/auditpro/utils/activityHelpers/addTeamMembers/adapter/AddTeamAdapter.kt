/*
 * Shows each AddTeamModel as an add_member_layout row, one per list entry, writing its email and
 * passing the row checkbox with its position to a RecyclerViewUtils instance shared by every row.
 */
package com.norsazo.auditpro.utils.activityHelpers.addTeamMembers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norsazo.auditpro.R
import com.norsazo.auditpro.utils.recyclerViewUtils.RecyclerViewUtils

class AddTeamAdapter (private val context: Context,private val list: List<AddTeamModel>) : RecyclerView.Adapter<AddTeamViewHolder>() {



    val recyclerViewUtils = RecyclerViewUtils()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddTeamViewHolder {
        // attachToRoot is false because RecyclerView attaches rows itself, while passing parent
        // still applies the row's layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.add_member_layout, parent, false)
        return AddTeamViewHolder(view)
    }

    override fun onBindViewHolder(holder: AddTeamViewHolder, position: Int) {
        val currentData = list[position]


        recyclerViewUtils.selectItemsOnCheckbox(holder.isChecked, position)

        holder.theEmail.text = currentData.email




    }

    override fun getItemCount(): Int {
        return list.size
    }
}
