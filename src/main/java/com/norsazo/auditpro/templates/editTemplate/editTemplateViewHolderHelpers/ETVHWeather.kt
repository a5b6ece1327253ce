/*
 * Binds one weather entry of the template editor to its row. It fills the header label, text field
 * and mandatory switch from the model, then attaches listeners that write edits back into the
 * model. Expansion depends on one index shared by all rows, adapter.selectedPosition. A row is
 * expanded only when its adapter position equals that index. Clicks change the index and ask the
 * adapter to rebind the affected rows. Delete and change-type taps pass the row's current position
 * to the listeners supplied by the caller.
 */
package com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers

import android.content.Context
import android.text.Editable
import com.elnetec.kotlinextensions.views.addTextWatcher
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
import com.norsazo.auditpro.templates.listeners.RemoveTypeListener
import com.norsazo.auditpro.templates.models.WeatherModel
import com.norsazo.auditpro.templates.viewHolders.WeatherViewHolder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

class ETVHWeather {

    fun viewHolderStuff(holder: WeatherViewHolder, item: WeatherModel,
                        removeTypeListener: RemoveTypeListener, changeTypeListener: ChangeTypeListener,
                        adapter: EditTemplateAdapter, context: Context) {
        // Fills the views before any listener is attached, so setting the field text here does not
        // trigger the watcher added below in this call.
        setupStart(holder, item, context)

        // Clears the selection to -1 after asking the adapter to rebind the previously selected
        // row, then collapses this row.
        holder.itemView.setOnLongClickListener {
            resetTemplateButtonBackground(holder.changeBackgroundOnOpen,
                    holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
            adapter.notifyItemChanged(adapter.selectedPosition, item)
            adapter.selectedPosition = -1
            adapter.notifyItemChanged(adapter.selectedPosition, item)
            holder.collapseLayout.collapse()
            return@setOnLongClickListener true
        }

        // Keeps the label and item.title in step with every edit. Empty input shows the
        // placeholder and sets the title to an empty string.
        holder.informationHolder.addTextWatcher { text, _, _, _ ->
            if (text.toString().isEmpty()) {
                holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
                item.title = ""
            } else {
                holder.tapToEnterInformation.text = text.toString()
                item.title = text.toString()
            }
        }

        holder.deleteItemImage.setOnClickListener {
            // adapterPosition is read at tap time, so it reflects any moves since this row was
            // bound.
            removeTypeListener.removeType(it, holder.adapterPosition)
        }

        // For example, with selectedPosition 3, only the row at position 3 is bound expanded with
        // the open background. Every other row is bound collapsed.
        holder.collapseLayout.isExpanded = adapter.selectedPosition == holder.adapterPosition

        if (holder.collapseLayout.isExpanded) {
            setTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
        } else {
            resetTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
        }

        holder.itemView.setOnClickListener {
            // Tapping the selected row toggles it. Collapsing sets the index to -1, while
            // expanding keeps the index. Tapping another row rebinds the old and new positions,
            // and the check above then expands the new one.
            if (holder.adapterPosition == adapter.selectedPosition) {
                if (holder.collapseLayout.isExpanded) {
                    holder.collapseLayout.collapse()
                    resetTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
                    adapter.selectedPosition = -1
                } else {
                    holder.collapseLayout.expand()
                    setTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
                }
            } else {
                adapter.notifyItemChanged(adapter.selectedPosition, item)
                adapter.selectedPosition = holder.adapterPosition
                adapter.notifyItemChanged(adapter.selectedPosition, item)
            }
        }

        holder.changeType.setOnClickListener {
            changeTypeListener.changeType(it, holder.adapterPosition)
        }

        holder.switchMandatory.setOnCheckedChangeListener { _, isChecked ->
            item.mandatory = isChecked
        }
    }

    /**
     * Both branches load the title into the field. Only the header label differs.
     */
    private fun setupStart(holder: WeatherViewHolder, item: WeatherModel, context: Context) {
        if (item.title.isEmpty()) {
            holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
            holder.informationHolder.text = Editable.Factory.getInstance().newEditable(item.title)
        } else {
            holder.tapToEnterInformation.text = item.title
            holder.informationHolder.text = Editable.Factory.getInstance().newEditable(item.title)
        }
        holder.switchMandatory.isChecked = item.mandatory
    }
}
