/*
 * Binds one signature entry of the template editor to its row and writes the user's edits back
 * into the shared SignatureModel. viewHolderStuff first fills the row from the model, then
 * attaches listeners for the title, the switches, delete, change-type and tapping the row. Which
 * row is open is held only in the adapter's selectedPosition, so at most one row should be
 * expanded. A tap or long press changes that field and asks the adapter to redraw the affected
 * rows, and each rebind sets its own expanded state from it.
 */
package com.norsazo.auditpro.templates.createTemplate.viewHelpers

import android.content.Context
import android.text.Editable
import com.elnetec.kotlinextensions.views.addTextWatcher
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
import com.norsazo.auditpro.templates.listeners.RemoveTypeListener
import com.norsazo.auditpro.templates.models.SignatureModel
import com.norsazo.auditpro.templates.viewHolders.SignatureViewHolder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

class CTViewHelperSignature {
    fun viewHolderStuff(holder: SignatureViewHolder, item: SignatureModel, removeTypeListener: RemoveTypeListener,
                        changeTypeListener: ChangeTypeListener, adapterCreate: CreateTemplateAdapter, context: Context) {
        setupStarted(holder, item, context)
        // A long press collapses this row, clears the selection and redraws the row that was
        // selected before.
        holder.itemView.setOnLongClickListener {
            resetTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            adapterCreate.selectedPosition = -1
            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            holder.collapseLayout.collapse()
            return@setOnLongClickListener true
        }
        // Copies every edit into both the header and item.title. Clearing the field puts the
        // placeholder text back in the header and clears the title.
        holder.informationHolder.addTextWatcher { s, _, _, _ ->
            if (s.toString().isEmpty()) {
                holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
                item.title = ""
            }else {
                holder.tapToEnterInformation.text = s.toString()
                item.title = s.toString()
            }
        }
        holder.deleteItemImage.setOnClickListener {
            removeTypeListener.removeType(it, holder.adapterPosition)
        }
        // The expanded state comes from the adapter on every bind, so redrawn rows follow the
        // current selection.
        holder.collapseLayout.isExpanded = adapterCreate.selectedPosition == holder.adapterPosition
        if (holder.collapseLayout.isExpanded) {
            setTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
        }else {
            resetTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
        }

        holder.itemView.setOnClickListener {
            // Tapping the selected row toggles it. Collapsing also clears the selection, but
            // expanding keeps it.
            if (holder.adapterPosition == adapterCreate.selectedPosition) {
                if (holder.collapseLayout.isExpanded) {
                    holder.collapseLayout.collapse()
                    resetTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
                    adapterCreate.selectedPosition = -1
                }else {
                    holder.collapseLayout.expand()
                    setTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
                }
            }else {
                // Tapping another row moves the selection and redraws both rows. For example, if
                // row 2 is selected and row 5 is tapped, row 2 is redrawn collapsed and row 5 is
                // redrawn expanded by the check above.
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
                adapterCreate.selectedPosition = holder.adapterPosition
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            }
        }
        holder.changeType.setOnClickListener {
            changeTypeListener.changeType(it, holder.adapterPosition)
        }
        // Both switches write straight into the model, so the model always holds the current
        // switch state.
        holder.switchMandatory.setOnCheckedChangeListener { _, isChecked ->
            item.mandatory = isChecked
        }
        holder.switchEnableTimeStamp.setOnCheckedChangeListener { _, isChecked ->
            item.enableTimeStamp = isChecked
        }
    }
    /**
     * Shows the stored title, or the placeholder if the title is empty, and sets both switches
     * from the model.
     */
    private fun setupStarted(holder: SignatureViewHolder, item: SignatureModel, context: Context) {
        if (item.title.isEmpty()) {
            holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
            holder.informationHolder.setText(Editable.Factory.getInstance().newEditable(item.title))
        }else {
            holder.tapToEnterInformation.text = item.title
            holder.informationHolder.setText(Editable.Factory.getInstance().newEditable(item.title))
        }
        holder.switchEnableTimeStamp.isChecked = item.enableTimeStamp
        holder.switchMandatory.isChecked = item.mandatory
    }
}
