/*
 * Holds the row's label and checkbox, found once when the row view is created so that each bind
 * can reuse them without another findViewById call.
 */
package com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.multiChoiceInspectionSelection.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.norsazo.auditpro.R

class MultiChoiceViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {

    val textMulti: TextView = itemView.findViewById(R.id.textMulti)
    val checkBoxMulti: AppCompatCheckBox = itemView.findViewById(R.id.checkBoxMulti)

}
