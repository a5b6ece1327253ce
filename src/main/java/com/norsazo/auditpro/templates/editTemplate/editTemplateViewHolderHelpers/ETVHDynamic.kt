/*
 * Binds one dynamic-field row of the template editor: it fills the row's label and text field from
 * the model, keeps the model's title in step with typing, and wires the delete, change-type, tap
 * and long-press actions. Which row is expanded lives in the adapter's selectedPosition, where -1
 * means no row. Taps and long-presses change that field and call notifyItemChanged on the old and
 * new positions, so those rows bind again and read their expanded state and button background from
 * it. Delete and change-type go to the listeners with the holder's current adapterPosition.
 */
package com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers

import android.content.Context
import android.text.Editable
import android.view.View

import com.elnetec.kotlinextensions.views.addTextWatcher
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
import com.norsazo.auditpro.templates.listeners.RemoveTypeListener
import com.norsazo.auditpro.templates.models.DynamicModel
import com.norsazo.auditpro.templates.viewHolders.DynamicFieldViewHolder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

class ETVHDynamic {

    fun viewHolderStuff(holder: DynamicFieldViewHolder, item: DynamicModel, removeTypeListener: RemoveTypeListener, changeTypeListener: ChangeTypeListener, adapter: EditTemplateAdapter, context: Context)
    {
        // Runs before the text watcher below is added, so setting the field's text here is not
        // seen by the watcher added in this call.
        setupStarted(holder, item, context)

        holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(p0: View?): Boolean {
                holder.apply {
                    resetTemplateButtonBackground(changeBackgroundOnOpen, tapToEnterInformation, context, image, collapseLayout)
                }
                // Binds the selected row again so it shows collapsed, then clears the selection to
                // -1.
                adapter.notifyItemChanged(adapter.selectedPosition, item)
                adapter.selectedPosition = -1
                adapter.notifyItemChanged(adapter.selectedPosition, item)
                holder.collapseLayout.collapse()
                return true
            }
        })


        // Empty text puts the placeholder back on the label and stores an empty title; any other
        // text is copied both to the label and to item.title.
        holder.informationHolder.addTextWatcher(onTextChanged = { charSequence, _, _, _ ->
            if (charSequence.toString().isEmpty()) {
                holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
                item.title = ""
            } else {
                holder.tapToEnterInformation.text = charSequence.toString()
                item.title = charSequence.toString()
            }
        })



        holder.deleteItemImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                removeTypeListener.removeType(v, holder.adapterPosition)
            }
        })

        // Expanded state comes from the adapter on each bind: with selectedPosition 3, only the
        // row at position 3 opens and every other row binds collapsed.
        holder.collapseLayout.isExpanded = adapter.selectedPosition == holder.adapterPosition
        if (holder.collapseLayout.isExpanded) {
            holder.apply{
                setTemplateButtonBackground(changeBackgroundOnOpen,tapToEnterInformation, context, image, collapseLayout)
                }
        } else {
            holder.apply{
                resetTemplateButtonBackground(changeBackgroundOnOpen, tapToEnterInformation, context, image, collapseLayout)
                }
        }
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A tap on the selected row toggles it in place; collapsing also sets the
                // selection to -1, so a later bind keeps it closed.
                if (holder.adapterPosition == adapter.selectedPosition) {
                    if (holder.collapseLayout.isExpanded) {
                        holder.collapseLayout.collapse()
                        holder.apply{
                            resetTemplateButtonBackground(changeBackgroundOnOpen, tapToEnterInformation, context, image, collapseLayout)
                            }
                        adapter.selectedPosition = -1

                    } else {
                        holder.collapseLayout.expand()
                        holder.apply{ setTemplateButtonBackground(changeBackgroundOnOpen, tapToEnterInformation, context, image, collapseLayout) }
                    }
                } else {
                    // A tap on another row moves the selection: the old row binds again and
                    // closes, and the new row binds again and opens through the check above.
                    adapter.notifyItemChanged(adapter.selectedPosition, item)
                    adapter.selectedPosition = holder.adapterPosition
                    adapter.notifyItemChanged(adapter.selectedPosition, item)
                }
            }
        })
        holder.changeType.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                changeTypeListener.changeType(v, holder.adapterPosition)
            }
        })
    }

    /**
     * The label shows the placeholder when the title is empty and the title otherwise; the edit
     * field always gets the title, even an empty one.
     */
    private fun setupStarted(holder: DynamicFieldViewHolder, item: DynamicModel, context: Context) {
        var isInitializeDone = false
        when {
            item.title.isEmpty() -> {
                holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
                isInitializeDone = true
            }
        }
        holder.informationHolder.text = Editable.Factory.getInstance().newEditable(item.title)
        if (!isInitializeDone) {
            holder.tapToEnterInformation.text = item.title
        }
    }
}
