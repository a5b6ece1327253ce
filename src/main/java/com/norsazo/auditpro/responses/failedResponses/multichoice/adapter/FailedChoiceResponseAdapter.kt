/*
 * Binds a list of choice responses into checkbox rows inflated from the failed response layout.
 * Selection lives in the static recyclerViewUtils of SetFailedResponsesChoiceActivity, which this
 * adapter empties and refills with preselected positions when built.
 */
package com.norsazo.auditpro.responses.failedResponses.multichoice.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R
import com.norsazo.auditpro.responses.choiceMultiChoice.model.ChoiceResponseModel
import com.norsazo.auditpro.responses.failedResponses.multichoice.SetFailedResponsesChoiceActivity

class FailedChoiceResponseAdapter(private val context: Context, private val list: List<ChoiceResponseModel>) : RecyclerView.Adapter<ChoiceResponseViewholder>() {


    /**
     * Clearing on construction means a rebuilt adapter starts with no positions left over from an
     * earlier one.
     */
    init {
        SetFailedResponsesChoiceActivity.recyclerViewUtils.clearSelectedItems()
        // Preselected models are recorded once by position, so a later uncheck stays.
        list.forEachIndexed { i, m -> if (m.selected) SetFailedResponsesChoiceActivity.recyclerViewUtils.putSelectedItem(i) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceResponseViewholder = ChoiceResponseViewholder(LayoutInflater.from(context).inflate(R.layout.failed_response_layout, parent, false))

    override fun onBindViewHolder(holder: ChoiceResponseViewholder, position: Int) {
        val current = list[position]
        holder.textResponse.text = current.responseText

        SetFailedResponsesChoiceActivity.recyclerViewUtils.selectItemsOnCheckbox(holder.checkBox, position)
    }

    override fun getItemCount(): Int = list.size
}
