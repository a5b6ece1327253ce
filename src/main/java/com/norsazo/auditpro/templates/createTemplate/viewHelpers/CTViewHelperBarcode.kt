/*
 * Binds one barcode item in the template editor to its row view. It first fills the views from the
 * model, then attaches listeners that write title and switch edits back into the model. Delete and
 * change-type taps go to the supplied listeners, keyed by the holder's adapter position. Which row
 * is expanded is shared through the adapter's selectedPosition. Only the row matching it binds as
 * expanded, and selecting another row updates selectedPosition and asks the adapter to rebind the
 * old and new rows.
 */
package com.norsazo.auditpro.templates.createTemplate.viewHelpers

import android.content.Context
import android.text.Editable
import com.elnetec.kotlinextensions.views.addTextWatcher
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
import com.norsazo.auditpro.templates.listeners.RemoveTypeListener
import com.norsazo.auditpro.templates.models.BarcodeModel
import com.norsazo.auditpro.templates.viewHolders.BarCodeViewHolder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

class CTViewHelperBarcode {

    /**
     * Called on each bind. setupStarted runs first so the initial text and switch states are
     * applied before this call attaches its text watcher and switch listeners.
     */
    fun viewHolderStuff(holder: BarCodeViewHolder, item: BarcodeModel, removeTypeListener: RemoveTypeListener,
                         changeTypeListener: ChangeTypeListener, adapterCreate: CreateTemplateAdapter,
                         context: Context)
    {
        setupStarted(holder, item, context)

        holder.itemView.setOnLongClickListener {

            resetTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)

            // A long press collapses this row and clears the selection. The previously selected
            // row is rebound, then selectedPosition becomes -1, so no row binds as expanded.
            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            adapterCreate.selectedPosition = -1
            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)

            holder.collapseLayout.collapse()

            return@setOnLongClickListener true
        }

        // Mirrors typed text into the header label and the model title. Empty text shows the
        // prompt string in the label and stores an empty title.
        holder.informationHolder.addTextWatcher(onTextChanged = { text, start, before, count ->

            if (text.toString().isEmpty()) {
                holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
                item.title = ""
            }
            else {
                holder.tapToEnterInformation.text = text.toString()
                item.title = text.toString()
            }
        })

        holder.deleteItemImage.setOnClickListener { view ->
            removeTypeListener.removeType(view, holder.adapterPosition)
        }

        // Expansion is derived from the shared selection on every bind. For example,
        // selectedPosition 3 expands only the holder at position 3, and the background below
        // follows that state.
        holder.collapseLayout.setExpanded(adapterCreate.selectedPosition == holder.adapterPosition)

        //Initial Initialization Of The Color Change
        if (holder.collapseLayout.isExpanded)
            setTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
        else
            resetTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)

        holder.itemView.setOnClickListener {

            // Tapping the selected row toggles it. Collapsing also clears selectedPosition to -1,
            // while expanding leaves it set.
            if (holder.adapterPosition == adapterCreate.selectedPosition) {

                if (holder.collapseLayout.isExpanded) {

                    holder.collapseLayout.collapse()

                    resetTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
                    adapterCreate.selectedPosition = -1

                }
                else {
                    holder.collapseLayout.expand()

                    setTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
                }
            }
            else {
                // Tapping another row rebinds the old selection so it collapses, makes this row
                // the selection, then rebinds it so the bind-time check above expands it.
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
                adapterCreate.selectedPosition = holder.adapterPosition
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            }

        }

        holder.changeType.setOnClickListener { view ->
            changeTypeListener.changeType(view, holder.adapterPosition)
        }

        // Switch changes write straight to the model and request no rebind.
        holder.switchHideValueInInspection.setOnCheckedChangeListener { button, on ->
            item.hideValueInInspection = on
        }

        holder.switchMandatory.setOnCheckedChangeListener { button, on ->
            item.mandatory = on
        }

    }

    /**
     * Both branches load the title into the editor. Only the label differs: it shows the prompt
     * string when the title is empty.
     */
    private fun setupStarted(holder: BarCodeViewHolder, item: BarcodeModel, context: Context) {
        if (item.title.isEmpty()) {
            holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
            holder.informationHolder.setText(Editable.Factory.getInstance().newEditable(item.title))
        }
        else {
            holder.tapToEnterInformation.text = item.title
            holder.informationHolder.setText(Editable.Factory.getInstance().newEditable(item.title))
        }
        holder.switchMandatory.isChecked = item.mandatory
        holder.switchHideValueInInspection.isChecked = item.hideValueInInspection
    }

}
