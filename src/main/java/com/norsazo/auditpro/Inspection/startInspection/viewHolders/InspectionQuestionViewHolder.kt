/*
 * Caches the views of a question row: a title, a RadioGroup, and note, image and action texts,
 * plus the mandatory label, so recycled rows reuse them.
 */
package com.norsazo.auditpro.Inspection.startInspection.viewHolders

import android.view.View
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R

class InspectionQuestionViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val addNote: TextView
    val addImage: TextView
    val addAction: TextView
    val questionTitle: TextView
    val radioGroup: RadioGroup
    val mandatory: TextView
    /**
     * The add* properties are read from the view_note, view_image and view_action ids, the same
     * ids the multiple-choice holder stores under view_* names.
     */
    init {
        addNote = itemView.findViewById(R.id.view_note)
        addImage = itemView.findViewById(R.id.view_image)
        addAction = itemView.findViewById(R.id.view_action)
        questionTitle = itemView.findViewById(R.id.questionTitle)
        radioGroup = itemView.findViewById(R.id.radioGroup)
        mandatory = itemView.findViewById(R.id.mandatory)
    }
}
