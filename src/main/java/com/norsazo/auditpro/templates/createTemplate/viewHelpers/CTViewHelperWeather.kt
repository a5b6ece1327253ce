/*
 * Binds one weather entry in the template-building list to its row view. The row's collapsed
 * header shows the entered title, or a placeholder while it is empty. Which row is expanded comes
 * from the adapter's shared selectedPosition. Tapping a row selects and expands it, tapping it
 * again toggles it, and a long press collapses it and clears the selection. Typing, the mandatory
 * switch, the delete button and the change-type button write back to the model or pass the row
 * position to the listeners.
 */
package com.norsazo.auditpro.templates.createTemplate.viewHelpers

import android.content.Context
import android.text.Editable

import com.elnetec.kotlinextensions.views.addTextWatcher
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
import com.norsazo.auditpro.templates.listeners.RemoveTypeListener
import com.norsazo.auditpro.templates.models.WeatherModel
import com.norsazo.auditpro.templates.viewHolders.WeatherViewHolder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

class CTViewHelperWeather {

    /**
     * Loads the model's values into the views first, then attaches the listeners, then sets the
     * expanded state and header styling from the adapter's selection.
     */
    fun viewHolderStuff(
        holder: WeatherViewHolder,
        item: WeatherModel,
        removeTypeListener: RemoveTypeListener,
        changeTypeListener: ChangeTypeListener,
        adapterCreate: CreateTemplateAdapter,
        context: Context
    ) =
        holder.run {
            setupStarted(this, item, context)
            itemView.setOnLongClickListener {
                resetTemplateButtonBackground(
                    changeBackgroundOnOpen,
                    tapToEnterInformation,
                    context,
                    image,
                    collapseLayout
                )
                // Redraws the previously selected row with its old state before the selection is
                // cleared to -1, the value this code treats as no row selected.
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
                adapterCreate.selectedPosition = -1
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
                collapseLayout.collapse()
                true
            }
            // Keeps the header and the model title in step with each edit. Clearing the field
            // shows the placeholder again and stores an empty title rather than keeping the old
            // text.
            informationHolder.addTextWatcher { text, _, _, _ ->
                if (text.toString().length == 0) {
                    tapToEnterInformation.text =
                        context.getString(R.string.tap_here_to_enter_information)
                    item.title = ""
                } else {
                    tapToEnterInformation.text = text.toString()
                    item.title = text.toString()
                }
            }
            deleteItemImage.setOnClickListener {
                removeTypeListener.removeType(
                    it,
                    adapterPosition
                )
            }
            // Expansion is derived from the adapter, not stored in the row. For example, if
            // selectedPosition is 3, the rebind of row 3 expands it and every other row collapses.
            collapseLayout.isExpanded = (adapterCreate.selectedPosition == adapterPosition)
            if (collapseLayout.isExpanded) {
                setTemplateButtonBackground(
                    changeBackgroundOnOpen,
                    tapToEnterInformation,
                    context,
                    image,
                    collapseLayout
                )
            } else {

                resetTemplateButtonBackground(
                    changeBackgroundOnOpen,
                    tapToEnterInformation,
                    context,
                    image,
                    collapseLayout
                )

            }
            // A tap on the selected row only toggles it locally, and collapsing it clears the
            // selection. A tap on any other row notifies the old row, moves the selection, then
            // notifies the new row. Both rebinds then run the expansion check above.
            itemView.setOnClickListener {
                if (adapterPosition == adapterCreate.selectedPosition) {
                    if (collapseLayout.isExpanded) {
                        collapseLayout.collapse()
                        resetTemplateButtonBackground(
                            changeBackgroundOnOpen,
                            tapToEnterInformation,
                            context,
                            image,
                            collapseLayout
                        )
                        adapterCreate.selectedPosition = -1
                    } else {
                        collapseLayout.expand()
                        setTemplateButtonBackground(
                            changeBackgroundOnOpen,
                            tapToEnterInformation,
                            context,
                            image,
                            collapseLayout
                        )
                    }
                } else {
                    adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
                    adapterCreate.selectedPosition = adapterPosition
                    adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)

                }
            }
            changeType.setOnClickListener { changeTypeListener.changeType(it, adapterPosition) }
            // The model's mandatory flag always follows the switch's latest checked state.
            this.switchMandatory.setOnCheckedChangeListener { _, isChecked ->
                item.mandatory = isChecked
            }
        }

    private fun setupStarted(
        holder: WeatherViewHolder,
        item: WeatherModel,
        context: Context
    ) {
        // Both branches fill the edit field with the stored title. Only the header text differs,
        // showing the placeholder when the title is empty.
        if (item.title.isEmpty()) {
            holder.tapToEnterInformation.text =
                context.getString(R.string.tap_here_to_enter_information)
            holder.informationHolder.text = Editable.Factory.getInstance().newEditable(item.title)
        } else {
            holder.tapToEnterInformation.text = item.title
            holder.informationHolder.text = Editable.Factory.getInstance().newEditable(item.title)
        }
        // The switch is restored from the model here, before viewHolderStuff attaches the change
        // listener.
        holder.switchMandatory.isChecked = item.mandatory


    }

}
