/*
 * Lists stored response groups, each row showing its responses joined by commas, their count, and
 * a radio button for isSelected. Taps are passed with the row position to three
 * OnItemClickListener callbacks. The adapter never changes the list itself, so callers update the
 * data and notify it.
 */
package com.norsazo.auditpro.responses.questions.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R
import com.norsazo.auditpro.responses.questions.QuestionResponseDB
import com.norsazo.auditpro.utils.recyclerviewClickListeners.OnItemClickListener

class QuestionResponsesAdapter(
        var context: Context,
        var list:List<QuestionResponseDB>,
        var editResponse: OnItemClickListener,
        var deleteItem: OnItemClickListener,
        var clickCheck: OnItemClickListener
): RecyclerView.Adapter<QuestionResponsesViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * This flag is read only during binding, so rows must be rebound after it changes for the
     * delete icons and row taps to switch.
     */
    var editEnabled = false
    private var sentence = ""
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): QuestionResponsesViewHolder {
        return QuestionResponsesViewHolder(LayoutInflater.from(context).inflate(R.layout.response_layout, parent, false))
    }



    override fun onBindViewHolder(
        holder: QuestionResponsesViewHolder,
        position: Int
    ) {
        val item = list[position]

        // In edit mode, delete taps go to deleteItem and row taps go to editResponse.
        if(editEnabled){
            holder.deleteButton.visibility = android.view.View.VISIBLE
            holder.deleteButton.setOnClickListener{
                deleteItem.onItemClicked(it, position)
            }
            holder.itemView.setOnClickListener {
                editResponse.onItemClicked(it, position)
            }
        }else{
            holder.deleteButton.visibility = android.view.View.GONE
            // Views are recycled, so the listener is cleared; otherwise a row last bound in edit
            // mode would still open the editor.
            holder.itemView.setOnClickListener(null)
        }

        // Responses "Yes", "No" and "N/A" give "Yes,No,N/A" with no trailing comma, and an empty
        // list leaves the title blank.
        sentence = ""
        item.responseList.forEachIndexed{ index, it ->
            sentence += if (index != item.responseList.size -1) "${it.responseText}," else it.responseText
        }
        holder.responsesTitles.text = sentence

        holder.responsesCount.text = context.getString(R.string.responses_count, item.responseList.size)

        holder.checkedResponse.isChecked = item.isSelected

        // The radio button reports every tap to clickCheck, whether or not edit mode is on.
        holder.checkedResponse.setOnClickListener {
            clickCheck.onItemClicked(it, position)
        }

    }


}
