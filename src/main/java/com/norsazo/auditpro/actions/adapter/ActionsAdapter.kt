/*
 * Binds a list of ActionModel entries to RecyclerView rows. onCreateViewHolder inflates
 * action_layout into an ActionsViewHolder, and onBindViewHolder copies one model's fields into
 * that holder's views. Row taps are forwarded to the supplied OnItemClickListener together with
 * the row's position.
 */
package com.norsazo.auditpro.actions.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R
import com.norsazo.auditpro.actions.model.ActionModel
import com.norsazo.auditpro.utils.recyclerviewClickListeners.OnItemClickListener

class ActionsAdapter(
    var context: Context,
    var list: List<ActionModel>,
    var itemListener: OnItemClickListener
): RecyclerView.Adapter<ActionsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionsViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.action_layout,parent,false)
        return ActionsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ActionsViewHolder, position: Int) {
        val model = list.get(position)
        // The listener is replaced on every bind and reports the position this row had when it was
        // bound, which callers use to index into list.
        holder.itemView.setOnClickListener { view ->
            itemListener.onItemClicked(view,position)
        }
        holder.titleAction.text = model.actionName
        holder.duedate.text = model.dueDate
        holder.author.text = model.creator
        holder.priority.text = model.priority
        // An empty status hides the progress card entirely; textProgress is only written when the
        // card is shown.
        if(model.status.isNotEmpty()){
            holder.cardProgress.visibility = View.VISIBLE
            holder.textProgress.text = model.status
        }else{
            holder.cardProgress.visibility = View.GONE
        }
    }
}
