/*
 * Binds one temperature item in the template editor. It first copies the model into the row's
 * views, then sets listeners that write edits back into the same model object. Only one row is
 * open at a time, tracked by the adapter's selectedPosition, where -1 means none. Clicks change
 * that value and call notifyItemChanged, so each rebind sets the row's expansion and background
 * from it. setupStarted runs before this bind's listeners are attached, so restoring the saved
 * unit, text and switch does not trigger them.
 */
package com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers

import android.content.Context
import android.text.Editable
import android.view.View
import android.widget.RadioButton
import com.elnetec.kotlinextensions.views.addTextWatcher
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
import com.norsazo.auditpro.templates.listeners.RemoveTypeListener
import com.norsazo.auditpro.templates.models.TemperatureModel
import com.norsazo.auditpro.templates.viewHolders.TemperatureViewHolder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

class ETVHTemperature {

    fun viewHolderStuff(
        holder: TemperatureViewHolder,
        item: TemperatureModel,
        removeTypeListener: RemoveTypeListener,
        changeTypeListener: ChangeTypeListener,
        adapter: EditTemplateAdapter,
        context: Context
    ) {
        setupStarted(holder, item, context)
        // A long click collapses this row and clears the selection, whichever row was open.
        holder.itemView.setOnLongClickListener {
            val changeBackgroundOnOpen = holder.changeBackgroundOnOpen
            val tapToEnterInformation = holder.tapToEnterInformation
            val image = holder.image
            val collapseLayout = holder.collapseLayout
            resetTemplateButtonBackground(
                changeBackgroundOnOpen, tapToEnterInformation, context,
                image, collapseLayout
            )

            // Notifies the old position before clearing it, so that row redraws collapsed once
            // selectedPosition reads -1.
            adapter.notifyItemChanged(adapter.selectedPosition, item)
            adapter.selectedPosition = -1
            adapter.notifyItemChanged(adapter.selectedPosition, item)
            holder.collapseLayout.collapse()
            true
        }

        holder.informationHolder.addTextWatcher { charSequence, _, _, _ ->
            if (charSequence.toString().isEmpty()) {
                holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
                item.title = ""
            } else {
                holder.tapToEnterInformation.text = charSequence.toString()
                item.title = charSequence.toString()
            }
        }

        holder.deleteItemImage.setOnClickListener { view ->
            removeTypeListener.removeType(view, holder.adapterPosition)
        }

        // Only the row whose position equals selectedPosition is expanded. For example, with
        // selectedPosition 3, row 3 binds open and every other row binds collapsed; -1 matches no
        // row.
        holder.collapseLayout.isExpanded = adapter.selectedPosition == holder.adapterPosition

        if (holder.collapseLayout.isExpanded) {
            setTemplateButtonBackground(
                holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context,
                holder.image, holder.collapseLayout
            )
        } else {
            resetTemplateButtonBackground(
                holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context,
                holder.image, holder.collapseLayout
            )
        }
        // Tapping the open row toggles it in place without notifying the adapter. Tapping any
        // other row makes it the selected one and notifies both the old and the new position so
        // both rebind.
        holder.itemView.setOnClickListener {
            if (holder.adapterPosition == adapter.selectedPosition) {
                if (holder.collapseLayout.isExpanded) {
                    holder.collapseLayout.collapse()
                    resetTemplateButtonBackground(
                        holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context,
                        holder.image, holder.collapseLayout
                    )
                    // Cleared so that a later rebind of this row keeps it collapsed.
                    adapter.selectedPosition = -1
                } else {
                    holder.collapseLayout.expand()
                    setTemplateButtonBackground(
                        holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context,
                        holder.image, holder.collapseLayout
                    )
                }
            } else {
                adapter.notifyItemChanged(adapter.selectedPosition, item)
                adapter.selectedPosition = holder.adapterPosition
                adapter.notifyItemChanged(adapter.selectedPosition, item)
            }
        }

        holder.changeType.setOnClickListener { view ->
            changeTypeListener.changeType(view, holder.adapterPosition)
        }
        holder.switchMandatory.setOnCheckedChangeListener { _, b -> item.mandatory = b }

        // The unit is found by comparing the checked button's label with the string resources,
        // giving 0 for Celsius and 1 for Fahrenheit. Any other label leaves temperatureType
        // unchanged.
        holder.radioGroupTemperature.setOnCheckedChangeListener { radioGroup, i ->
            val checkedButton = radioGroup.findViewById<View>(i) as RadioButton
            val temperatureString = checkedButton.text.toString()
            when (temperatureString) {
                context.getString(R.string.celsius) -> {
                    item.temperatureType = 0
                }
                context.getString(R.string.fahrenheit) -> {
                    item.temperatureType = 1
                }
            }
        }
    }

    /**
     * Copies the saved unit, title and mandatory flag from the model into the row's views.
     */
    private fun setupStarted(
        holder: TemperatureViewHolder,
        item: TemperatureModel,
        context: Context
    ) {
        // A temperatureType other than 0 or 1 checks neither button.
        when (item.temperatureType) {
            0 -> {
                holder.celsiusChoice.isChecked = true
            }
            1 -> {
                holder.fahrenheitChoice.isChecked = true
            }
        }

        // Both branches put the title in the edit field; only the label differs, showing the
        // placeholder when the title is empty.
        if (item.title.isEmpty()) {
            holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
            holder.informationHolder.setText(
                Editable.Factory.getInstance()
                    .newEditable(item.title)
            )
        } else {
            holder.tapToEnterInformation.text = item.title
            holder.informationHolder.setText(
                Editable.Factory.getInstance()
                    .newEditable(item.title)
            )
        }
        holder.switchMandatory.isChecked = item.mandatory
    }
}
