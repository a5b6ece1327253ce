/*
 * Binds one slider card in the template-creation list. The holder's views are filled from a
 * SliderModel, then listeners write every edit back into that same model. The adapter's
 * selectedPosition decides which card is expanded. Taps and long presses change it and call
 * notifyItemChanged on the old and new positions so both cards rebind. setupStarted runs before
 * the watchers are attached, so its initial setText calls reach only watchers already on the
 * holder.
 */
package com.norsazo.auditpro.templates.createTemplate.viewHelpers

import android.content.Context
import android.text.Editable
import android.text.TextWatcher

import com.elnetec.kotlinextensions.views.addTextWatcher
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
import com.norsazo.auditpro.templates.listeners.RemoveTypeListener
import com.norsazo.auditpro.templates.models.SliderModel
import com.norsazo.auditpro.templates.viewHolders.SliderViewHolder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

class CTViewHelperSlider {

    /**
     * Called per bind. The removal, type-change and mandatory listeners read
     * holder.adapterPosition when they fire, so they use the card's current position rather than
     * the one at bind time.
     */
    fun viewHolderStuff(holder: SliderViewHolder, item: SliderModel, removeTypeListener: RemoveTypeListener, changeTypeListener: ChangeTypeListener, context: Context, adapterCreate: CreateTemplateAdapter) {
        setupStarted(holder, item, context)

        // A long press notifies the old selected position before clearing it, so that card rebinds
        // collapsed. Returning true consumes the press so no click follows.
        holder.itemView.setOnLongClickListener {
            resetTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            // -1 means no item is selected
            adapterCreate.selectedPosition = -1
            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            holder.collapseLayout.collapse()
            true
        }

        // An emptied field brings back the placeholder label and stores an empty title. Otherwise
        // the label mirrors the typed text.
        holder.informationHolder.addTextWatcher { text, _, _, _ ->
            if (text.toString().isEmpty()) {
                holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
                item.title = ""
            } else {

                holder.tapToEnterInformation.text = text.toString()

                item.title = text.toString()
            }
        }


        holder.deleteItemImage.setOnClickListener { removeTypeListener.removeType(it, holder.adapterPosition) }

        // Expansion comes only from the shared selection. For example, with selectedPosition 3,
        // the card at position 3 binds expanded and every other card binds collapsed.
        holder.collapseLayout.isExpanded = adapterCreate.selectedPosition == holder.adapterPosition

        if (holder.collapseLayout.isExpanded) {
            setTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
        } else {
            resetTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
        }

        // Tapping the selected card toggles it in place without a rebind. Collapsing it also
        // clears the selection to -1, so the next bind keeps it closed.
        holder.itemView.setOnClickListener {
            if (holder.adapterPosition == adapterCreate.selectedPosition) {
                if (holder.collapseLayout.isExpanded) {
                    holder.collapseLayout.collapse()
                    resetTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
                    adapterCreate.selectedPosition = -1
                } else {
                    holder.collapseLayout.expand()
                    setTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
                }


            } else {
                // Tapping another card moves the selection. Both positions are notified so the old
                // card rebinds collapsed and the new one rebinds expanded.
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
                adapterCreate.selectedPosition = holder.adapterPosition
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            }
        }

        holder.changeType.setOnClickListener { changeTypeListener.changeType(it, holder.adapterPosition) }
        // Mandatory is stored straight from the switch and needs no rebind.
        holder.switchMandatory.setOnCheckedChangeListener { _, b -> item.mandatory = b }
        holder.settextMin.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // An emptied minimum shows the error and rewrites the field to "0". That setText fires
            // this watcher again with "0", which takes the else branch and stores "0" once more.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isEmpty()) {
                    holder.settextMin.error = context.getString(R.string.set_text_or_min_will_be_1)
                    holder.settextMin.setText(Editable.Factory.getInstance().newEditable("0"))
                    item.minimum = "0"
                } else {
                    item.minimum = s.toString()

                }
            }

        })
        holder.settextMax.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // The same rule applies to the maximum, with a default of "10".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isEmpty()) {
                    holder.settextMax.error = context.getString(R.string.set_text_or_max_will_be_10)
                    holder.settextMax.setText(Editable.Factory.getInstance().newEditable("10"))
                    item.maximum = "10"
                } else {
                    item.maximum = s.toString()

                }
            }

        })
        holder.settextIncrement.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // An emptied increment is reset to "1" and stored as "1", whatever the error text
            // says.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isEmpty()) {
                    holder.settextIncrement.error = context.getString(R.string.set_text_or_increment_will_be_10)
                    holder.settextIncrement.setText(Editable.Factory.getInstance().newEditable("1"))
                    item.increment = "1"
                } else {
                    item.increment = s.toString()

                }
            }

        })
    }

    /**
     * Pushes the model's current values into the views. Min, max and increment are strings and are
     * copied verbatim, with no parsing or range check.
     */
    private fun setupStarted(holder: SliderViewHolder, item: SliderModel, context: Context) {
        // Both branches load the title into the input field. Only the label differs: it shows the
        // placeholder when the title is empty.
        if (item.title.isEmpty()) {
            holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
            holder.informationHolder.text = Editable.Factory.getInstance().newEditable(item.title)
        } else {
            holder.tapToEnterInformation.text = item.title
            holder.informationHolder.text = Editable.Factory.getInstance().newEditable(item.title)
        }
        holder.switchMandatory.isChecked = item.mandatory
        holder.settextIncrement.text = Editable.Factory.getInstance().newEditable(item.increment)
        holder.settextMax.text = Editable.Factory.getInstance().newEditable(item.maximum)
        holder.settextMin.text = Editable.Factory.getInstance().newEditable(item.minimum)
    }
}
