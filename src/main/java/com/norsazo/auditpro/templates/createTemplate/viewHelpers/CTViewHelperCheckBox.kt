/*
 * Binds a checkbox-type row in the create-template list. It fills the row's views from the model,
 * writes the user's edits back into the model, and wires the delete, change-type and
 * mandatory-switch callbacks. The adapter's selectedPosition names the one row allowed to be open,
 * and each bind expands a row only when its position matches. Tapping a different row notifies the
 * old and new positions so both rebind, and a long-press clears the selection. setupStarted runs
 * before any listener is attached, so the views show the model's values first.
 */
package com.norsazo.auditpro.templates.createTemplate.viewHelpers

import android.content.Context
import android.text.Editable
import android.text.TextWatcher

import androidx.recyclerview.widget.RecyclerView

import com.elnetec.kotlinextensions.views.setTheText
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
import com.norsazo.auditpro.templates.listeners.RemoveTypeListener
import com.norsazo.auditpro.templates.models.CheckBoxModel
import com.norsazo.auditpro.templates.viewHolders.CheckBoxViewHolder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

class CTViewHelperCheckBox {

    fun viewHolderStuff(
        holder: CheckBoxViewHolder, item: CheckBoxModel,
        removeTypeListener: RemoveTypeListener, changeTypeListener: ChangeTypeListener,
        context: Context, adapterCreate: CreateTemplateAdapter
    ) {

        holder.setupStarted(item, context)

        holder.itemView.setOnLongClickListener {

            resetTemplateButtonBackground(
                holder.changeBackgroundOnOpen, holder.tapToEnterInformation,
                context, holder.image, holder.collapseLayout
            )

            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            adapterCreate.selectedPosition = RecyclerView.NO_POSITION
            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            holder.collapseLayout.collapse()

            return@setOnLongClickListener true
        }

        holder.informationHolder.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text shows the placeholder prompt and stores an empty title. Otherwise the
                // label mirrors the text, so typing "Fire exit" sets both the label and item.title
                // to "Fire exit".
                when (s.toString().isEmpty()) {
                    true -> {
                        holder.tapToEnterInformation.text =
                            context.getString(R.string.tap_here_to_enter_information)
                        item.title = ""
                    }
                    false -> {
                        holder.tapToEnterInformation.text = s.toString()
                        item.title = s.toString()
                    }
                }
            }
        })

        // adapterPosition is read at click time rather than bind time, so the listeners receive
        // the row's current position.
        holder.deleteItemImage.setOnClickListener { removeTypeListener.removeType(it, holder.adapterPosition) }

        // With selectedPosition 3, only the row bound at position 3 opens, and every other row is
        // collapsed and gets the reset background.
        holder.collapseLayout.isExpanded = adapterCreate.selectedPosition == holder.adapterPosition

        when {
            holder.collapseLayout.isExpanded -> setTemplateButtonBackground(
                holder.changeBackgroundOnOpen, holder.tapToEnterInformation,
                context, holder.image, holder.collapseLayout
            )
            else -> resetTemplateButtonBackground(
                holder.changeBackgroundOnOpen,
                holder.tapToEnterInformation, context, holder.image, holder.collapseLayout
            )
        }

        holder.itemView.setOnClickListener {

            // Clicking the selected row toggles it in place without notifying the adapter.
            // Collapsing clears the selection, while expanding keeps selectedPosition as it is.
            when (holder.adapterPosition) {

                adapterCreate.selectedPosition -> {
                    when (holder.collapseLayout.isExpanded) {
                        true -> {
                            holder.collapseLayout.collapse()

                            resetTemplateButtonBackground(
                                holder.changeBackgroundOnOpen, holder.tapToEnterInformation,
                                context, holder.image, holder.collapseLayout
                            )

                            adapterCreate.selectedPosition = RecyclerView.NO_POSITION
                        }
                        false -> {
                            holder.collapseLayout.expand()

                            setTemplateButtonBackground(
                                holder.changeBackgroundOnOpen, holder.tapToEnterInformation,
                                context, holder.image, holder.collapseLayout
                            )

                        }
                    }
                }
                else -> {
                    adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
                    adapterCreate.selectedPosition = holder.adapterPosition
                    adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
                }
            }
        }

        holder.changeType.setOnClickListener { changeTypeListener.changeType(it, holder.adapterPosition) }

        // The switch writes straight into the model, with no adapter notification.
        holder.switchMandatory.setOnCheckedChangeListener { _, isChecked ->
            item.mandatory = isChecked
        }
    }

    /**
     * Copies the mandatory flag and title into the views. Both branches put the raw title into
     * informationHolder, and only the label differs: it shows the placeholder when the title is
     * empty.
     */
    private fun CheckBoxViewHolder.setupStarted(
        item: CheckBoxModel,
        context: Context
    ) {
        switchMandatory.isChecked = item.mandatory
        when (item.title.isEmpty()) {
            false -> {
                tapToEnterInformation.text = item.title
                informationHolder.setTheText(item.title)
            }
            true -> {
                tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
                informationHolder.setTheText(item.title)
            }
        }
    }
}
