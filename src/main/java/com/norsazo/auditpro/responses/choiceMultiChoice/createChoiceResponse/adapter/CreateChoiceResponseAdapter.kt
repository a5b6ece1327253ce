/*
 * Shows the list of choice responses in a RecyclerView, one inflated row per entry, with the row's
 * circle set to the response color and its text set. Taps are passed on by position to two
 * listeners, so the caller decides what happens: a tap on the circle goes to colorPick, and a tap
 * anywhere else on the row goes to editItem.
 */
package com.norsazo.auditpro.responses.choiceMultiChoice.createChoiceResponse.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R
import com.norsazo.auditpro.responses.choiceMultiChoice.model.ChoiceResponseModel
import com.norsazo.auditpro.utils.recyclerviewClickListeners.OnItemClickListener

class CreateChoiceResponseAdapter(private var context: Context, private var list: List<ChoiceResponseModel?>, var colorPick: OnItemClickListener, var editItem: OnItemClickListener) : RecyclerView.Adapter<CreateChoiceResponseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreateChoiceResponseViewHolder {
        val layout = LayoutInflater.from(context).inflate(R.layout.added_response_layout, parent, false)

        return CreateChoiceResponseViewHolder(layout)
    }

    override fun onBindViewHolder(holder: CreateChoiceResponseViewHolder, position: Int) {
        list[position]?.apply {
            // Listeners read the holder's adapter position at click time, so a row shifted by an
            // insert or removal reports its current index; a row being removed reports nothing.
            holder.imageCircle.setOnClickListener { holder.adapterPosition.let { p -> if (p != RecyclerView.NO_POSITION) colorPick.onItemClicked(it, p) } }
            holder.itemView.setOnClickListener { holder.adapterPosition.let { p -> if (p != RecyclerView.NO_POSITION) editItem.onItemClicked(it, p) } }
            holder.responseText.text = responseText
            holder.imageCircle.setBackgroundColor(color)

        }
    }

    override fun getItemCount(): Int = list.size

}
