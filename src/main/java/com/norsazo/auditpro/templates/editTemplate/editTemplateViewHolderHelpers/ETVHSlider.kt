/*
 * Binds one slider item of a list to its view holder: it fills the views from a SliderModel, then
 * wires listeners that write edits back into that same model object. Expansion follows the
 * adapter's shared selectedPosition. A row is expanded only when its position equals that value,
 * and clicks change the value and ask the adapter to rebind the old and new rows through
 * notifyItemChanged. Delete and change-type taps are passed to the listeners with the holder's
 * current adapter position. The min, max and increment fields are kept as strings, and an emptied
 * field is refilled with a default.
 */
package com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.elnetec.kotlinextensions.views.addTextWatcher
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
import com.norsazo.auditpro.templates.listeners.RemoveTypeListener
import com.norsazo.auditpro.templates.models.SliderModel
import com.norsazo.auditpro.templates.viewHolders.SliderViewHolder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

class ETVHSlider {
    /**
     * Runs on each bind and must get the adapter that owns selectedPosition, because both the
     * expansion set on bind and the click handling read and write that field.
     */
    fun viewHolderStuff(
        holder: SliderViewHolder,
        item: SliderModel,
        removeTypeListener: RemoveTypeListener,
        changeTypeListener: ChangeTypeListener,
        context: Context,
        adapter: EditTemplateAdapter
    ) {
        // Fills the views from the model before any listener below is attached in this call.
        setupStarted(holder, item, context)
        // A long press collapses the item and clears the adapter's selection.
        holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {
                resetTemplateButtonBackground(
                    holder.changeBackgroundOnOpen,
                    holder.tapToEnterInformation,
                    context,
                    holder.image,
                    holder.collapseLayout
                )
                // Rebinds the previously selected row, then clears the selection; -1 matches no
                // adapter position, so no row expands on its next bind.
                adapter.notifyItemChanged(adapter.selectedPosition, item)
                adapter.selectedPosition = -1
                adapter.notifyItemChanged(adapter.selectedPosition, item)
                holder.collapseLayout.collapse()
                return true
            }
        })


        // Mirrors the typed title into the header text and the model; an empty field shows the
        // tap-here prompt while the title is stored as "".
        holder.informationHolder.addTextWatcher { text, _, _, _ ->
            if (text.toString().isEmpty()) {
                holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
                item.title = ""
            } else {
                holder.tapToEnterInformation.text = text.toString()
                item.title = text.toString()
            }

        }
        holder.deleteItemImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // adapterPosition is read at tap time, so it reflects inserts or removals above
                // this row since the bind.
                removeTypeListener.removeType(view, holder.adapterPosition)
            }
        })

        // Expansion state is taken from the adapter on every bind, so a recycled holder does not
        // keep another row's expanded state; for example, selectedPosition 3 expands only the row
        // bound at position 3.
        holder.collapseLayout.isExpanded = adapter.selectedPosition == holder.adapterPosition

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

        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Tapping the selected row toggles it: collapsing also clears the selection, while
                // expanding keeps it.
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
                    // Tapping another row rebinds the old selection, which then collapses through
                    // the check above, and the new one, which then expands.
                    adapter.notifyItemChanged(adapter.selectedPosition, item)
                    adapter.selectedPosition = holder.adapterPosition
                    adapter.notifyItemChanged(adapter.selectedPosition, item)

                }
            }
        })


        holder.changeType.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                changeTypeListener.changeType(view, holder.adapterPosition)
            }
        })
        // The switch writes straight to the model and requests no rebind.
        holder.switchMandatory.setOnCheckedChangeListener { _, b -> item.mandatory = b }

        // Empty fields fall back to a default value.
        holder.settextMin.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // An emptied minimum is replaced with "0". Writing that text calls this method again
            // with "0", which takes the else branch and stores "0" once more.
            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (s.toString().isEmpty()) {
                    holder.settextMin.error = context.getString(R.string.set_text_or_min_will_be_1)
                    holder.settextMin.text = Editable.Factory.getInstance().newEditable("0")
                    item.minimum = "0"
                } else {
                    item.minimum = s.toString()
                }

            }

        })

        holder.settextMax.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Same pattern as the minimum field, with "10" as the default.
            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (s.toString().isEmpty()) {
                    holder.settextMax.error = context.getString(R.string.set_text_or_max_will_be_10)
                    holder.settextMax.text = Editable.Factory.getInstance().newEditable("10")
                    item.maximum = "10"
                } else {
                    item.maximum = s.toString()
                }

            }

        })

        holder.settextIncrement.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Same pattern, with "1" as the default increment.
            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (s.toString().isEmpty()) {
                    holder.settextIncrement.error = context.getString(R.string.set_text_or_increment_will_be_10)
                    holder.settextIncrement.text = Editable.Factory.getInstance().newEditable("1")
                    item.increment = "1"
                } else {
                    item.increment = s.toString()
                }

            }

        })


    }

    /**
     * Copies the model into the views; both title branches load the title into the input field and
     * differ only in the header text.
     */
    private fun setupStarted(holder: SliderViewHolder, item: SliderModel, context: Context) {
        if (item.title.isEmpty()) {
            holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
            holder.informationHolder.setText(Editable.Factory.getInstance().newEditable(item.title))
        } else {
            holder.tapToEnterInformation.text = item.title
            holder.informationHolder.setText(Editable.Factory.getInstance().newEditable(item.title))
        }
        holder.switchMandatory.isChecked = item.mandatory
        // The three numeric fields are loaded from the model strings as they are, with no parsing
        // or range check.
        holder.settextIncrement.text = Editable.Factory.getInstance().newEditable(item.increment)
        holder.settextMax.text = Editable.Factory.getInstance().newEditable(item.maximum)
        holder.settextMin.text = Editable.Factory.getInstance().newEditable(item.minimum)

    }
}
