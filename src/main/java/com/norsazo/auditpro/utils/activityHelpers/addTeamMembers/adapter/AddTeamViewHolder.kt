/*
 * Looks up the email text view and checkbox of one add_member_layout row once, when the holder is
 * built, so that each later bind reuses them instead of searching the view tree again.
 */
package com.norsazo.auditpro.utils.activityHelpers.addTeamMembers.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.norsazo.auditpro.R

class AddTeamViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val theEmail: AppCompatTextView = itemView.findViewById(R.id.theEmail)
    val isChecked: AppCompatCheckBox = itemView.findViewById(R.id.checked)

}
