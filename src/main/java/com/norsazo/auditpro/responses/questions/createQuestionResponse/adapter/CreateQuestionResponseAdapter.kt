/*
 * Shows a list of question responses as rows, each inflated from the added response layout, with
 * the color circle and the row text filled from the matching model. Taps are passed out by
 * position: a tap on the circle goes to colorPick and a tap elsewhere on the row goes to editItem,
 * so the caller decides what picking a color or editing means.
 */
package com.norsazo.auditpro.responses.questions.createQuestionResponse.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R
import com.norsazo.auditpro.responses.questions.model.QuestionResponseModel
import com.norsazo.auditpro.utils.recyclerviewClickListeners.OnItemClickListener

class CreateQuestionResponseAdapter(
    private val context: Context,
    private val list: List<QuestionResponseModel?>,
    var colorPick: OnItemClickListener,
    var editItem: OnItemClickListener
) :
    RecyclerView.Adapter<CreateQuestionResponseViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CreateQuestionResponseViewHolder =
        CreateQuestionResponseViewHolder(
            LayoutInflater.from(
                context
            ).inflate(R.layout.added_response_layout, parent, false)
        )



    override fun onBindViewHolder(holder: CreateQuestionResponseViewHolder, position: Int) {
        // A null entry is skipped, so a recycled row keeps whatever text, color and listeners it
        // last held.
        val data = list[position] ?: return
        holder.imageCircle.setOnClickListener {
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) colorPick.onItemClicked(it, current)
        }

        holder.itemView.setOnClickListener {
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) editItem.onItemClicked(it, current)
        }

        holder.responseText.setText(data.responseText)
        holder.imageCircle.setBackgroundColor(data.color)
    }



    override fun getItemCount(): Int = list.size
}
