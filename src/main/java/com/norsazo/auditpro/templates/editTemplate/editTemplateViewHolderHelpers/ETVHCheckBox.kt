/*
 * Binds one checkbox entry in the template editor list to its view holder, writing edits back into
 * the model and tracking which single row is open through the adapter's selectedPosition.
 * viewHolderStuff first fills the views from the model through setupStarted, then attaches
 * listeners for long press, text edits, delete, type change, tap and the mandatory switch. The
 * holder keeps no open or closed state of its own. Each bind works it out by comparing the
 * holder's position with selectedPosition, and taps change selectedPosition and ask the adapter to
 * rebind the old and new rows.
 */
package com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers

import android.content.Context
import android.text.Editable

import androidx.recyclerview.widget.RecyclerView

import com.elnetec.kotlinextensions.views.addTextWatcher
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
import com.norsazo.auditpro.templates.listeners.RemoveTypeListener
import com.norsazo.auditpro.templates.models.CheckBoxModel
import com.norsazo.auditpro.templates.viewHolders.CheckBoxViewHolder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

class ETVHCheckBox {

    fun  viewHolderStuff(holder: CheckBoxViewHolder,
                         item: CheckBoxModel,
                         removeTypeListener: RemoveTypeListener,
                         changeTypeListener: ChangeTypeListener,
                         context: Context,
                         adapter: EditTemplateAdapter) {
        // Views are filled from the model before this call attaches its listeners.
        setupStarted(holder,item, context)

        // Long press clears the selection: the previously selected row is rebound so it draws
        // closed, and returning true consumes the event so the tap listener below does not also
        // run.
        holder.itemView.setOnLongClickListener {
            resetTemplateButtonBackground(holder.changeBackgroundOnOpen,
                holder.tapToEnterInformation,context,holder.image,holder.collapseLayout)
            adapter.notifyItemChanged(adapter.selectedPosition,item)
            adapter.selectedPosition = RecyclerView.NO_POSITION
            adapter.notifyItemChanged(adapter.selectedPosition,item)
            holder.collapseLayout.collapse()
            true
        }

        holder.informationHolder.addTextWatcher(
            onTextChanged = { sequence, _, _, _ ->
                if (sequence.toString().isEmpty()){
                    holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
                    item.title = ""
                }else {
                    holder.tapToEnterInformation.text = sequence.toString()
                    item.title = sequence.toString()
                }

            })
        holder.deleteItemImage.setOnClickListener {
            // adapterPosition is read at click time, so the index reflects any rows inserted or
            // removed since this bind.
            removeTypeListener.removeType(it,holder.adapterPosition)
        }

        // Only the selected row binds open. With selectedPosition 3, the holder at position 3
        // expands and every other holder binds collapsed.
        holder.collapseLayout.setExpanded(adapter.selectedPosition == holder.adapterPosition)

        if (holder.collapseLayout.isExpanded){
            setTemplateButtonBackground(holder.changeBackgroundOnOpen,holder.tapToEnterInformation,context,holder.image,holder.collapseLayout)
        }else{
            resetTemplateButtonBackground(holder.changeBackgroundOnOpen,holder.tapToEnterInformation,context,holder.image,holder.collapseLayout)
        }

        holder.itemView.setOnClickListener {
            // Tapping the selected row toggles it. Collapsing also clears selectedPosition so a
            // later rebind keeps the row closed, while expanding leaves the selection in place.
            if (holder.adapterPosition == adapter.selectedPosition) {
                if (holder.collapseLayout.isExpanded) {
                    holder.collapseLayout.collapse()
                    resetTemplateButtonBackground(holder.changeBackgroundOnOpen,holder.tapToEnterInformation,context,holder.image,holder.collapseLayout)
                    adapter.selectedPosition = RecyclerView.NO_POSITION
                } else {
                    holder.collapseLayout.expand()
                    setTemplateButtonBackground(holder.changeBackgroundOnOpen,holder.tapToEnterInformation,context,holder.image,holder.collapseLayout)
                }
            } else {
                // Tapping another row moves the selection. With 2 selected, tapping row 5 rebinds
                // row 2 (now closed), sets selectedPosition to 5, then rebinds row 5 (now open).
                adapter.notifyItemChanged(adapter.selectedPosition,item)
                adapter.selectedPosition = holder.adapterPosition
                adapter.notifyItemChanged(adapter.selectedPosition,item)
            }
        }

        holder.changeType.setOnClickListener {view-> changeTypeListener.changeType(view,holder.adapterPosition) }

        // The switch writes straight into the model and triggers no adapter notification.
        holder.switchMandatory.setOnCheckedChangeListener { _, isChecked ->
            item.mandatory = isChecked
        }
    }

    /**
     * Both branches load the title into the input field. Only the header differs: it shows the
     * placeholder string when the title is empty.
     */
    private fun setupStarted(holder: CheckBoxViewHolder, item: CheckBoxModel, context: Context){
        holder.switchMandatory.isChecked = item.mandatory

        if (item.title.isEmpty()){
            holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
            holder.informationHolder.text = Editable.Factory.getInstance().newEditable(item.title)
        }else{
            holder.tapToEnterInformation.text = item.title
            holder.informationHolder.text = Editable.Factory.getInstance().newEditable(item.title)
        }
    }
}
