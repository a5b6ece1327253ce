/*
 * Binds one single-line text question in the template editor to its model. setupStart copies the
 * stored title, mandatory flag and format into the views, and the listeners then write user edits
 * back into the same model object. Which question is open is tracked by the adapter's shared
 * selectedPosition, with -1 meaning none. Clicks change that value and call notifyItemChanged so
 * the affected rows are bound again, and each bind expands only the row whose position matches.
 * Deleting and changing the type are passed to listeners along with the holder's current adapter
 * position.
 */
package com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers

import android.content.Context
import android.text.Editable
import android.view.View
import android.widget.AdapterView
import com.elnetec.kotlinextensions.views.addTextWatcher
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
import com.norsazo.auditpro.templates.listeners.RemoveTypeListener
import com.norsazo.auditpro.templates.models.TextSingleLineModel
import com.norsazo.auditpro.templates.viewHolders.SingleLineTextViewHolder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

class ETVHTextSingleLine {

    /**
     * Runs each time the row is bound. setupStart goes first so the views show the model's values
     * before the click, switch and spinner listeners are attached.
     */
    fun viewHolderStuff(holder: SingleLineTextViewHolder, item: TextSingleLineModel, removeTypeListener: RemoveTypeListener, changeTypeListener: ChangeTypeListener, adapter: EditTemplateAdapter, context: Context) {

        //Setup start value of questions
        setupStart(holder, item, context)

        //Resets the last open question to it's original background state
        holder.itemView.setOnLongClickListener {
            resetTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
            // The row that was open is notified before selectedPosition is set to -1, so that row
            // is redrawn with the previous index.
            adapter.notifyItemChanged(adapter.selectedPosition, item)
            adapter.selectedPosition = (-1)
            adapter.notifyItemChanged(adapter.selectedPosition, item)
            holder.collapseLayout.collapse()
            true
        }

        //Save the information as the user writes it
        holder.informationHolder.addTextWatcher { sequence, _, _, _ ->
            if (sequence.toString().isEmpty()) {
                holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
                item.title = ""
            } else {
                holder.tapToEnterInformation.text = sequence.toString()
                item.title = sequence.toString()
            }
        }

        // Delete a question from the recycler view
        holder.deleteItemImage.setOnClickListener { view ->
            removeTypeListener.removeType(view, holder.adapterPosition)
        }

        // This will handle the expand and collapse of each question as well as setting the background
        // of each question title
        holder.collapseLayout.isExpanded = (adapter.selectedPosition == holder.adapterPosition)
        // Expansion follows only from selectedPosition at bind time. For example, with
        // selectedPosition 3, the row at position 3 binds expanded with the open background and
        // every other row binds collapsed.
        if (holder.collapseLayout.isExpanded) {
            setTemplateButtonBackground(holder.changeBackgroundOnOpen,holder.tapToEnterInformation,context,holder.image,holder.collapseLayout)
        } else {
            resetTemplateButtonBackground(holder.changeBackgroundOnOpen,holder.tapToEnterInformation,context,holder.image,holder.collapseLayout)
        }
        holder.itemView.setOnClickListener {
            // Tapping the selected row toggles it, and collapsing also clears the selection to -1.
            // Tapping any other row moves the selection there instead.
            if (holder.adapterPosition == adapter.selectedPosition) {
                if (holder.collapseLayout.isExpanded) {
                    holder.collapseLayout.collapse()
                    resetTemplateButtonBackground(holder.changeBackgroundOnOpen,holder.tapToEnterInformation,context,holder.image,holder.collapseLayout)
                    adapter.selectedPosition = (-1)
                } else {
                    holder.collapseLayout.expand()
                    setTemplateButtonBackground(holder.changeBackgroundOnOpen,holder.tapToEnterInformation,context,holder.image,holder.collapseLayout)
                }
            } else {
                // Example: row 2 is open and row 5 is tapped. Row 2 is notified, selectedPosition
                // becomes 5, and row 5 is notified. When they are bound again, row 2 collapses and
                // row 5 expands through the check above.
                adapter.notifyItemChanged(adapter.selectedPosition, item)
                adapter.selectedPosition = (holder.adapterPosition)
                adapter.notifyItemChanged(adapter.selectedPosition, item)
            }
        }

        // This will change the question type of the question
        holder.changeType.setOnClickListener { view ->
            changeTypeListener.changeType(view, holder.adapterPosition)
        }
        // Writes straight to the model, so the flag is kept even while the row is collapsed.
        holder.switchMandatory.setOnCheckedChangeListener { _, b -> item.mandatory = b }

        // This will modify the question accepted format when the user changes it
        holder.textFormatSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The format is stored as the string form of the selected spinner entry.
                // setupStart later matches these exact strings to restore the selection.
                val inputFormat = parent?.getItemAtPosition(position).toString()
                item.format = inputFormat
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun setupStart(holder: SingleLineTextViewHolder, item: TextSingleLineModel, context: Context) {
        // Both branches load item.title into the editor. They differ only in whether the header
        // shows the title or the placeholder prompt.
        if (item.title.isEmpty()) {
            holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
            holder.informationHolder.setText(Editable.Factory.getInstance().newEditable(item.title))
        } else {
            holder.tapToEnterInformation.text = item.title
            holder.informationHolder.setText(Editable.Factory.getInstance().newEditable(item.title))
        }
        holder.switchMandatory.isChecked = item.mandatory
        // Spinner positions 0 to 4 must follow the order of the spinner's entries. A format
        // matching none of the five strings leaves the spinner's current selection unchanged.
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
