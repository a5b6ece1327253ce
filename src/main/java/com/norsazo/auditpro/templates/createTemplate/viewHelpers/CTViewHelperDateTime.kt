/*
 * Binds one date/time row of the template editor. It copies the DateTimeModel into the row's
 * views, then attaches listeners that write edits back into that same model. The adapter's
 * selectedPosition is the shared state that decides which row is expanded. A click changes that
 * state and calls notifyItemChanged, and the rebind that follows expands or collapses each row to
 * match it.
 */
package com.norsazo.auditpro.templates.createTemplate.viewHelpers

import android.content.Context
import android.text.Editable
import androidx.recyclerview.widget.RecyclerView
import com.elnetec.kotlinextensions.views.addTextWatcher
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
import com.norsazo.auditpro.templates.listeners.RemoveTypeListener
import com.norsazo.auditpro.templates.models.DateTimeModel
import com.norsazo.auditpro.templates.viewHolders.DateTimeViewholder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

class CTViewHelperDateTime {
    fun viewHolderStuff(
        holder: DateTimeViewholder,
        item: DateTimeModel,
        removeTypeListener: RemoveTypeListener,
        changeTypeListener: ChangeTypeListener,
        context: Context,
        adapterCreate: CreateTemplateAdapter
    ) {
        // setupStarted writes the switches and the text field before any listener below is
        // attached.
        setupStarted(holder, item, context)
        holder.itemView.setOnLongClickListener {
            resetTemplateButtonBackground(
                holder.changeBackgroundOnOpen,
                holder.tapToEnterInformation,
                context,
                holder.image,
                holder.collapseLayout
            )
            // Redraws the row that was selected so it loses its highlight; this happens before the
            // selection is cleared.
            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            adapterCreate.selectedPosition = RecyclerView.NO_POSITION
            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            holder.collapseLayout.collapse()
            true
        }
        // Each bind adds another watcher and never removes one; rows are not recycled, so the
        // earlier watchers write into this same item.
        holder.informationHolder.addTextWatcher(onTextChanged = { sequence, _, _, _ ->
            if (sequence.toString().isEmpty()) {
                // An empty field shows the placeholder prompt on the label and stores an empty
                // title, so a later bind through setupStarted shows the same placeholder.
                holder.tapToEnterInformation.text =
                    context.getString(R.string.tap_here_to_enter_information)
                item.title = ""
            } else {
                holder.tapToEnterInformation.text = sequence.toString()
                item.title = sequence.toString()
            }
        })
        holder.deleteItemImage.setOnClickListener {
            // adapterPosition is read when the click happens, not at bind time, so it gives the
            // row's current place in the adapter.
            removeTypeListener.removeType(it, holder.adapterPosition)
        }
        // Expansion comes only from the adapter's selection. For example, if selectedPosition is
        // 3, the row at 3 binds expanded with the highlighted background and every other row binds
        // collapsed.
        holder.collapseLayout.isExpanded = adapterCreate.selectedPosition == holder.adapterPosition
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
        // A tap on the selected row toggles it open or shut. A tap on any other row moves the
        // selection there.
        holder.itemView.setOnClickListener {
            if (holder.adapterPosition == adapterCreate.selectedPosition) {
                if (holder.collapseLayout.isExpanded) {
                    holder.collapseLayout.collapse()
                    resetTemplateButtonBackground(
                        holder.changeBackgroundOnOpen,
                        holder.tapToEnterInformation,
                        context,
                        holder.image,
                        holder.collapseLayout
                    )
                    // Clearing the selection after collapsing means later binds of any row leave
                    // it collapsed.
                    adapterCreate.selectedPosition = RecyclerView.NO_POSITION
                } else {
                    // The row is still selected but collapsed, so it reopens without changing
                    // selectedPosition.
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
                // The old row is notified before selectedPosition changes, but its rebind reads
                // the new value. For example, with row 2 selected, a tap on row 5 notifies 2, sets
                // 5, then notifies 5: row 2 rebinds collapsed and row 5 rebinds expanded.
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
                adapterCreate.selectedPosition = holder.adapterPosition
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            }
        }
        holder.changeType.setOnClickListener {
            changeTypeListener.changeType(it, holder.adapterPosition)
        }
        // Each switch writes straight into the model. Setting the listener replaces any earlier
        // one on that switch.
        holder.switchEnableDate.setOnCheckedChangeListener { _, isChecked ->
            item.enableDate = isChecked
        }
        holder.switchEnableTime.setOnCheckedChangeListener { _, isChecked ->
            item.enableTime = isChecked
        }
        holder.switchMandatory.setOnCheckedChangeListener { _, isChecked ->
            item.mandatory = isChecked
        }
    }

    /**
     * Both branches put item.title into the edit field; only the label differs, showing the
     * placeholder prompt when the title is empty.
     */
    private fun setupStarted(holder: DateTimeViewholder, item: DateTimeModel, context: Context) {
        if (item.title.isEmpty()) {
            holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
            holder.informationHolder.text = Editable.Factory.getInstance().newEditable(item.title)
        } else {
            holder.tapToEnterInformation.text = item.title
            holder.informationHolder.text = Editable.Factory.getInstance().newEditable(item.title)
        }
        holder.switchEnableDate.isChecked = item.enableDate
        holder.switchEnableTime.isChecked = item.enableTime
        holder.switchMandatory.isChecked = item.mandatory
    }
}
