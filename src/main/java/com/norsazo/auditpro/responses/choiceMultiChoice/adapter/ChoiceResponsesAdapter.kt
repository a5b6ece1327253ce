/*
 * Shows stored choice response sets as recycler rows, each with its response texts joined by
 * commas and a response count. Radio-button, row and delete taps go to three listeners along with
 * the row position. Row and delete taps are wired only while editEnabled is true, and a change to
 * that flag shows only once rows are bound again.
 */
package com.norsazo.auditpro.responses.choiceMultiChoice.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R
import com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB
import com.norsazo.auditpro.utils.recyclerviewClickListeners.OnItemClickListener

class ChoiceResponsesAdapter(
    var context: Context, var list: List<ChoiceResponseDB?>,
    var editResponse: OnItemClickListener,
    var deleteItem: OnItemClickListener,
    var clickCheck: OnItemClickListener
) : RecyclerView.Adapter<ChoiceResponsesViewHolder?>() {

    /**
     * Shared across binds, so it is reset before each row's sentence is built.
     */
    private var sentence = ""
    var editEnabled = false
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceResponsesViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.response_layout, parent, false)
        return ChoiceResponsesViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChoiceResponsesViewHolder, position: Int) {
        val choiceDB: ChoiceResponseDB? = list[position]

        if (editEnabled) {
            holder.deleteButton.visibility = View.VISIBLE
            holder.deleteButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    deleteItem.onItemClicked(v!!, position)
                }
            })
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    editResponse.onItemClicked(v!!, position)
                }
            })

        } else {

            holder.deleteButton.visibility = View.GONE
            // Recycled rows may still carry an edit listener from an earlier bind, so it is
            // cleared here.
            holder.itemView.setOnClickListener(null)
        }
        //creating the response sentence
        sentence = ""

        // Entries must not be null, or this throws. Texts "Yes" and "No" become "Yes,No"; an empty
        // list gives an empty title and a count of 0.
        choiceDB!!.responseList.mapIndexed { index, t ->

            sentence += if (index != choiceDB.responseList.size - 1) t.responseText + "," else t.responseText
        }

        //adding values to the views
        holder.responsesTitles.text = sentence
        holder.responsesCount.text = context.getString(R.string.responses_count, choiceDB.responseList.size)

        //adding the check listener
        holder.checkedResponse.isChecked = choiceDB.isSelected

        holder.checkedResponse.setOnClickListener(View.OnClickListener {
            clickCheck.onItemClicked(it, position)
        })
    }
}
