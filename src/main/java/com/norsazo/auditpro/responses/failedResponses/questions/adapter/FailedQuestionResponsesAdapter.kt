/*
 * Shows each QuestionResponseModel as a row of response text and a checkbox, while the selection
 * state lives in the recyclerViewUtils held by SetFailedResponsesQuestionActivity and not in the
 * adapter. Building the adapter clears that shared selection. Binding then writes back the
 * positions of models already flagged selected, and hands each checkbox to the helper so user taps
 * update it.
 */
package com.norsazo.auditpro.responses.failedResponses.questions.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R
import com.norsazo.auditpro.responses.failedResponses.questions.SetFailedResponsesQuestionActivity
import com.norsazo.auditpro.responses.questions.model.QuestionResponseModel

class FailedQuestionResponsesAdapter(
    private val context: Context,
    private val list: List<QuestionResponseModel>
) :
    RecyclerView.Adapter<FailedQuestionResponsesViewHolder>() {

    init {
        // Clearing the selection here stops positions chosen against an earlier list from carrying
        // over into this one.
        SetFailedResponsesQuestionActivity.recyclerViewUtils.clearSelectedItems()
        // Positions marked selected in the model are recorded once, so a later uncheck stays.
        list.forEachIndexed { i, m -> if (m.selected) SetFailedResponsesQuestionActivity.recyclerViewUtils.putSelectedItem(i) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FailedQuestionResponsesViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.failed_response_layout,parent, false)

        return FailedQuestionResponsesViewHolder(view)
    }

    override fun onBindViewHolder(holderQuestion: FailedQuestionResponsesViewHolder, position: Int){
        val model = list[position]

        holderQuestion.textResponse.text = model.responseText

        // The helper is given the position so that checkbox changes are tracked by index in this
        // list.
        SetFailedResponsesQuestionActivity.recyclerViewUtils.selectItemsOnCheckbox(holderQuestion.checkBox, position)

    }

    override fun getItemCount(): Int {
        return list.size
    }

}
