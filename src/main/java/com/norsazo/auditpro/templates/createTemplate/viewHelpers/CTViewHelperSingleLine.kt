/*
 * Binds one single-line-text row of the template-creation list to its TextSingleLineModel and
 * wires the row's listeners. viewHolderStuff first restores the row's views from the model through
 * setupStarted. It then attaches handlers that write the title, mandatory flag and format back
 * into the model as the user edits them. Which row is open depends on the adapter's shared
 * selectedPosition. Clicks change that position and call notifyItemChanged so the affected rows
 * are bound again, while delete and change-type taps go to the listeners with the holder's adapter
 * position.
 */
package com.norsazo.auditpro.templates.createTemplate.viewHelpers

import android.content.Context
import android.text.Editable
import android.view.View
import android.widget.AdapterView

import androidx.recyclerview.widget.RecyclerView

import com.elnetec.kotlinextensions.views.addTextWatcher
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
import com.norsazo.auditpro.templates.listeners.RemoveTypeListener
import com.norsazo.auditpro.templates.models.TextSingleLineModel
import com.norsazo.auditpro.templates.viewHolders.SingleLineTextViewHolder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

class CTViewHelperSingleLine {
    /**
     * Runs on each bind of a recycled holder, so every listener set here replaces or adds to what
     * the holder carried for its previous item and captures this item.
     */
    fun viewHolderStuff(
        holder: SingleLineTextViewHolder,
        item: TextSingleLineModel,
        removeTypeListener: RemoveTypeListener,
        changeTypeListener: ChangeTypeListener,
        adapterCreate: CreateTemplateAdapter,
        context: Context
    ) {
        //whenever a view is selected the section on top of it will change background color and the expandable layout
        //will also open to allow users to set their custom details for the selected type

        //set the view depending on what the used has entered previously if not set the title to default

        setupStarted(holder, item, context)
        // A long press clears the selection. The first notify redraws the row that was selected,
        // which then binds collapsed because selectedPosition no longer matches it.
        holder.itemView.setOnLongClickListener {
            resetTemplateButtonBackground(
                holder.changeBackgroundOnOpen,
                holder.tapToEnterInformation,
                context,
                holder.image,
                holder.collapseLayout
            )
            adapterCreate.notifyItemChanged(
                adapterCreate.selectedPosition,
                item
            )
            adapterCreate.selectedPosition = RecyclerView.NO_POSITION

            adapterCreate.notifyItemChanged(
                adapterCreate.selectedPosition,
                item
            )

            // on long click close all the open views and just start again
            holder.collapseLayout.collapse()
            return@setOnLongClickListener true
        }


        //on text change here save the text information to the model
        holder.informationHolder.addTextWatcher(
            onTextChanged = { text, _, _, _ ->
                if (text.toString().isEmpty()) {
                    // Empty text shows the placeholder and stores an empty title, so setupStarted
                    // treats the item as untitled on its next bind.
                    holder.tapToEnterInformation.text =
                        context.getString(R.string.tap_here_to_enter_information)
                    item.title = ""
                } else {
                    holder.tapToEnterInformation.text = text.toString()
                    item.title = (text.toString())
                }
            }
        )

        holder.deleteItemImage.setOnClickListener {
            removeTypeListener.removeType(it, holder.adapterPosition)
        }

        // For example, with selectedPosition 3 only the holder at position 3 binds expanded. Since
        // there is a single shared position, at most one row is open after rebinding.
        holder.collapseLayout.setExpanded(adapterCreate.selectedPosition == holder.adapterPosition)

        // The highlight follows the expanded state, so a recycled holder never keeps the previous
        // row's background.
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

            when {
                // Tapping the selected row toggles it in place without notifying the adapter.
                // Collapsing also clears selectedPosition so a later rebind keeps the row closed,
                // while expanding leaves the position unchanged.
                holder.adapterPosition == adapterCreate.selectedPosition -> {

                    if (holder.collapseLayout.isExpanded) {
                        holder.collapseLayout.collapse()
                        resetTemplateButtonBackground(
                            holder.changeBackgroundOnOpen,
                            holder.tapToEnterInformation,
                            context,
                            holder.image,
                            holder.collapseLayout
                        )

                        adapterCreate.selectedPosition = RecyclerView.NO_POSITION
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
                }
                else -> {
                    // Tapping a different row moves the selection. For example, with row 2
                    // selected, tapping row 5 notifies row 2 so it rebinds collapsed, sets
                    // selectedPosition to 5, then notifies row 5 so it rebinds expanded.
                    adapterCreate.notifyItemChanged(
                        adapterCreate.selectedPosition,
                        item
                    )
                    adapterCreate.selectedPosition = holder.adapterPosition
                    adapterCreate.notifyItemChanged(
                        adapterCreate.selectedPosition,
                        item
                    )
                }
            }


        }


        //change the type view when the user selects the little icon
        holder.changeType.setOnClickListener {
            changeTypeListener.changeType(it, holder.adapterPosition)
        }
        // The switch writes straight into the model, so the value is kept even while the row is
        // collapsed.
        holder.switchMandatory.setOnCheckedChangeListener { _, b -> item.mandatory = b }


        holder.textFormatSpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Stores the spinner entry's text, not its index. If parent is null, the safe call
                // yields null and toString gives the string "null".
                val choice = parent?.getItemAtPosition(position).toString()
                item.format = choice
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

    }

    private fun setupStarted(
        holder: SingleLineTextViewHolder,
        item: TextSingleLineModel,
        context: Context
    ) {
        // Both branches load item.title into the edit field, so the field shows empty text while
        // the label shows the placeholder.
        if (item.title.isEmpty()) {
            holder.tapToEnterInformation.text =
                context.getString(R.string.tap_here_to_enter_information)

            holder.informationHolder.setText(
                Editable.Factory.getInstance().newEditable(
                    item.title
                )
            )

        } else {
            holder.tapToEnterInformation.text = item.title
            holder.informationHolder.setText(
                Editable.Factory.getInstance().newEditable(
                    item.title
                )
            )
        }



        holder.switchMandatory.isChecked =
            item.mandatory



        // Maps the stored format text back to a spinner index from 0 to 4. This round trip with
        // onItemSelected only works if these strings and indices match the spinner's entries. Any
        // other value, including an unset format, leaves the spinner's current selection
        // unchanged.
        when (item.format) {
            "Text" -> {
                holder.textFormatSpinner.setSelection(0)
            }
            "Number" -> {
                holder.textFormatSpinner.setSelection(1)
            }
            "Email" -> {
                holder.textFormatSpinner.setSelection(2)
            }
            "Phone Number" -> {
                holder.textFormatSpinner.setSelection(3)
            }
            "People" -> {
                holder.textFormatSpinner.setSelection(4)
            }
        }
    }
}
