/*
 * Binds one switch row of the template editor to its SwitchModel and to the adapter's shared
 * selection. viewHolderStuff first copies the model into the views through setupStart, then
 * attaches listeners that write title and mandatory edits back into the same model. Only the row
 * whose position equals adapter.selectedPosition is shown expanded, and -1 means no row is
 * selected. Clicking a row changes that index and asks the adapter to rebind the affected rows,
 * and the rebind runs this method again to expand or collapse each one.
 */
package com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers

import android.content.Context
import android.text.Editable

import com.elnetec.kotlinextensions.views.addTextWatcher
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
import com.norsazo.auditpro.templates.listeners.RemoveTypeListener
import com.norsazo.auditpro.templates.models.SwitchModel
import com.norsazo.auditpro.templates.viewHolders.SwitchViewHolder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

class ETVHSwitch {

    fun viewHolderStuff(
        holder: SwitchViewHolder,
        item: SwitchModel,
        removeTypeListener: RemoveTypeListener,
        changeTypeListener: ChangeTypeListener,
        context: Context,
        adapter: EditTemplateAdapter
    ) {
        // Runs before any listener is attached in this call, so the setText and isChecked calls in
        // setupStart happen before this bind's text watcher and checked listener exist.
        setupStart(holder, item, context)

        holder.itemView.setOnLongClickListener {
            resetTemplateButtonBackground(
                holder.changeBackgroundOnOpen,
                holder.tapToEnterInformation,
                context,
                holder.image,
                holder.collapseLayout
            )
            // Rebinds the previously selected row so that it redraws as collapsed.
            adapter.notifyItemChanged(adapter.selectedPosition, item)
            adapter.selectedPosition = -1
            adapter.notifyItemChanged(adapter.selectedPosition, item)
            holder.collapseLayout.collapse()
            return@setOnLongClickListener true
        }

        // Keeps the label and item.title in step with each edit. For example, clearing the field
        // shows the placeholder string but stores an empty title rather than the placeholder.
        holder.informationHolder.addTextWatcher(
            onTextChanged = { sequence, start, before, count ->
                if(sequence.toString().isEmpty()) {
                    holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
                    item.title = ""
                } else {
                    holder.tapToEnterInformation.text = sequence.toString()
                    item.title = sequence.toString()
                }
            }
        )

        holder.deleteItemImage.setOnClickListener {
            // Passes the current adapter position, which is read when the click happens rather
            // than when the row was bound.
            removeTypeListener.removeType(it, holder.adapterPosition)
        }

        /**
         * Expansion Layouts
         */
        holder.collapseLayout.setExpanded(adapter.selectedPosition == holder.adapterPosition)

        // The expanded state was just set from the selection, so the background styling follows
        // it.
        if (holder.collapseLayout.isExpanded) {
            setTemplateButtonBackground(
                holder.changeBackgroundOnOpen,
                holder.tapToEnterInformation,
                context,
                holder.image,
                holder.collapseLayout
            )
        } else {
            resetTemplateButtonBackground(
                holder.changeBackgroundOnOpen,
                holder.tapToEnterInformation,
                context,
                holder.image,
                holder.collapseLayout
            )
        }

        holder.itemView.setOnClickListener {
            // A click on the selected row only toggles it, and collapsing it also clears the
            // selection to -1.
            if (holder.adapterPosition == adapter.selectedPosition) {
                if (holder.collapseLayout.isExpanded) {
                    holder.collapseLayout.collapse()
                    resetTemplateButtonBackground(
                        holder.changeBackgroundOnOpen,
                        holder.tapToEnterInformation,
                        context,
                        holder.image,
                        holder.collapseLayout
                    )
                    adapter.selectedPosition = -1
                } else {
                    holder.collapseLayout.expand()
                    setTemplateButtonBackground(
                        holder.changeBackgroundOnOpen,
                        holder.tapToEnterInformation,
                        context,
                        holder.image,
                        holder.collapseLayout
                    )
                }
            } else {
                // Selecting another row notifies the old and the new position, so the old row
                // rebinds collapsed and this row rebinds expanded.
                adapter.notifyItemChanged(adapter.selectedPosition, item)
                adapter.selectedPosition = holder.adapterPosition
                adapter.notifyItemChanged(adapter.selectedPosition, item)
            }
        }

        holder.changeType.setOnClickListener {
            changeTypeListener.changeType(it, holder.adapterPosition)
        }


        // Only the mandatory flag is stored on the model, and the switch's visual state is left to
        // the widget.
        holder.switchMandatory.setOnCheckedChangeListener { buttonView, isChecked ->
            item.mandatory = isChecked
        }
    }

    private fun setupStart(holder: SwitchViewHolder, item: SwitchModel, context: Context) {
        // Both branches load the same title into the editor and differ only in the label, which
        // shows the placeholder when the title is empty.
        if(item.title.isEmpty()) {
            holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
            holder.informationHolder.setText(Editable.Factory.getInstance().newEditable(item.title))
        } else {
            holder.tapToEnterInformation.text = item.title
            holder.informationHolder.setText(Editable.Factory.getInstance().newEditable(item.title))
        }
        // Restores the saved flag when the row is bound.
        holder.switchMandatory.isChecked = item.mandatory
    }

}
