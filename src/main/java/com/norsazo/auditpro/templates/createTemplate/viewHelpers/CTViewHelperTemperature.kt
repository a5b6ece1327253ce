/*
 * Binds one temperature entry of a template under construction to its list row, first restoring
 * the row from the model and then wiring listeners that write edits back into that same model.
 * Expansion is coordinated through the adapter's shared selectedPosition: each bind expands the
 * row only if its position matches, and clicks change that value and ask the adapter to rebind the
 * affected rows. The restore runs before the listeners are attached in this call, so the initial
 * text and checked states are not fed back through them.
 */
package com.norsazo.auditpro.templates.createTemplate.viewHelpers

import android.content.Context
import android.widget.RadioButton

import com.elnetec.kotlinextensions.views.addTextWatcher
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
import com.norsazo.auditpro.templates.listeners.RemoveTypeListener
import com.norsazo.auditpro.templates.models.TemperatureModel
import com.norsazo.auditpro.templates.viewHolders.TemperatureViewHolder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

class CTViewHelperTemperature {
    fun viewHolderStuff(
        holder: TemperatureViewHolder,
        item: TemperatureModel,
        removeTypeListener: RemoveTypeListener, changeTypeListener: ChangeTypeListener,
        adapterCreate: CreateTemplateAdapter,
        context: Context
    ) {

        setupStarted(holder, item, context)


        // Returning true consumes the long click so it does not also trigger the click handler; it
        // clears the shared selection and collapses this row.
        holder.itemView.setOnLongClickListener {

            resetTemplateButtonBackground(holder.changeBackgroundOnOpen,
                holder.tapToEnterInformation,
                context,
                holder.image,
                holder.collapseLayout
            )
            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            adapterCreate.selectedPosition = -1
            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            holder.collapseLayout.collapse()
            true
        }

        // The label mirrors the typed text, and clearing the field shows the placeholder prompt
        // while storing an empty title.
        holder.informationHolder.addTextWatcher { charSequence, _, _, _ ->

            if (charSequence.toString().isEmpty()) {
                holder.tapToEnterInformation.text =
                    context.getString(R.string.tap_here_to_enter_information)
                item.title = ""
            } else {
                holder.tapToEnterInformation.text = charSequence.toString()
                item.title = charSequence.toString()
            }
        }

        holder.deleteItemImage.setOnClickListener {
            // The position is read when the click happens, so it reflects where the row sits at
            // that moment rather than at bind time.
            removeTypeListener.removeType(it, holder.adapterPosition)
        }

        // Expansion follows the shared selection on every bind, e.g. with selectedPosition 3 only
        // the row at position 3 opens and all others collapse.
        holder.collapseLayout.setExpanded(
            adapterCreate.selectedPosition == holder.adapterPosition
        )
        if (holder.collapseLayout.isExpanded) {
            setTemplateButtonBackground(holder.changeBackgroundOnOpen,
                holder.tapToEnterInformation,
                context,
                holder.image,
                holder.collapseLayout
            )
        } else
            resetTemplateButtonBackground(holder.changeBackgroundOnOpen,
                holder.tapToEnterInformation,
                context,
                holder.image,
                holder.collapseLayout
            )


        // Tapping the selected row toggles it in place; tapping any other row moves the selection
        // there.
        holder.itemView.setOnClickListener {
            if (holder.adapterPosition == adapterCreate.selectedPosition) {

                if (holder.collapseLayout.isExpanded) {
                    holder.collapseLayout.collapse()

                    resetTemplateButtonBackground(holder.changeBackgroundOnOpen,
                        holder.tapToEnterInformation,
                        context,
                        holder.image,
                        holder.collapseLayout
                    )
                    adapterCreate.selectedPosition = -1
                } else {
                    holder.collapseLayout.expand()

                    setTemplateButtonBackground(holder.changeBackgroundOnOpen,
                        holder.tapToEnterInformation,
                        context,
                        holder.image,
                        holder.collapseLayout
                    )

                }

            } else {
                // Notifying both the old and the new position makes both rows rebind, e.g.
                // selected 2 then tapping row 5 collapses row 2 and expands row 5 through the
                // check above.
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
                adapterCreate.selectedPosition = holder.adapterPosition
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)


            }

        }


        holder.changeType.setOnClickListener {
            changeTypeListener.changeType(it, holder.adapterPosition)
        }
        holder.switchMandatory.setOnCheckedChangeListener { _, b -> item.mandatory = b }


        // The unit is chosen by comparing the button label with the localized strings, so a label
        // matching neither leaves temperatureType unchanged.
        holder.radioGroupTemperature.setOnCheckedChangeListener { group, checkedId ->

            val radiobutton: RadioButton = group.findViewById(checkedId)
            val doesItContain = radiobutton.text.toString()
            if (doesItContain == context.getString(R.string.celsius))
                item.temperatureType = 0
            else if (doesItContain == context.getString(R.string.fahrenheit))
                item.temperatureType = 1

        }
    }

    // temperatureType: 0 = Celsius, 1 = Fahrenheit
    private fun setupStarted(holder: TemperatureViewHolder, item: TemperatureModel, context: Context) {
        holder.informationHolder.setText(item.title)
        // A null title also falls back to the placeholder text.
        holder.tapToEnterInformation.text = if (item.title.isNullOrEmpty())
            context.getString(R.string.tap_here_to_enter_information) else item.title
        // A value other than 0 or 1 leaves both unit buttons as they already are.
        when (item.temperatureType) {
            0 -> {
                holder.celsiusChoice.isChecked = true
            }
            1 -> {
                holder.fahrenheitChoice.isChecked = true
            }
        }
        holder.switchMandatory.isChecked = item.mandatory
    }

}
