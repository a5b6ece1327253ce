/*
 * Looks up one row's text and radio views once per inflated view, so SingleChoiceAdapter can bind
 * rows without searching the layout each time.
 */
package com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.singleChoiceInspectionSelection.adapter

import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R

class SingleChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val textSingle: TextView = itemView.findViewById(R.id.textSingle)
    val radioSingle: RadioButton = itemView.findViewById(R.id.radioSingle)
}
