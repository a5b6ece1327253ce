/*
 * Binds one category row of the template editor: it fills the header label and input from the
 * model, then wires long-click, text, delete, change-type and tap handlers. Which row is open is
 * shared through the adapter's selectedPosition, which holds one row index or -1 for none. Each
 * bind expands the row only when that index equals its own position, so a tap on another row
 * changes the selection and lets the rebind do the expanding.
 */
package com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers

import android.content.Context
import android.text.Editable
import com.elnetec.kotlinextensions.views.addTextWatcher
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
import com.norsazo.auditpro.templates.listeners.RemoveTypeListener
import com.norsazo.auditpro.templates.models.CategoryModel
import com.norsazo.auditpro.templates.viewHolders.CategoryViewHolder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

class ETVHCategory {
    fun viewHolderStuff(
        holder: CategoryViewHolder,
        item: CategoryModel,
        removeTypeListener: RemoveTypeListener,
        changeTypeListener: ChangeTypeListener,
        adapter: EditTemplateAdapter,
        context: Context
    ) {
        // Runs before this bind's text watcher is attached, so filling the input from the model
        // does not pass through that watcher.
        setupStarted(holder, item)

        // Resets this row's look, clears the selection and rebinds the previously selected
        // position; returning true consumes the long press.
        holder.itemView.setOnLongClickListener {
            resetTemplateButtonBackground(
                holder.changeBackgroundOnOpen,
                holder.tapToEnterInformation,
                context,
                holder.image,
                holder.collapseLayout
            )
            adapter.notifyItemChanged(adapter.selectedPosition, item)
            adapter.selectedPosition = -1
            adapter.notifyItemChanged(adapter.selectedPosition, item)
            holder.collapseLayout.collapse()
            true
        }

        // Mirrors the typed text into the header label and the model on every change
        holder.informationHolder.addTextWatcher { sequence, _, _, _ ->
            if (sequence.toString().isEmpty()) {
                // An empty input restores the prompt and stores an empty title, so the next bind
                // shows the prompt again.
                holder.tapToEnterInformation.text =
                    context.getString(R.string.tap_here_to_enter_information)
                item.title = ""
            } else {
                holder.tapToEnterInformation.text = sequence.toString()
                item.title = sequence.toString()
            }
        }

        // Reads adapterPosition at click time, so the listener gets the row's current index rather
        // than the one it had when bound.
        holder.deleteItemImage.setOnClickListener { view ->
            removeTypeListener.removeType(view, holder.adapterPosition)
        }

        // For example, with selectedPosition 3 only the holder at position 3 comes up expanded and
        // highlighted, and every other holder, recycled ones included, is reset.
        holder.collapseLayout.isExpanded = adapter.selectedPosition == holder.adapterPosition
        if (holder.collapseLayout.isExpanded)
            setTemplateButtonBackground(
                holder.changeBackgroundOnOpen,
                holder.tapToEnterInformation,
                context,
                holder.image,
                holder.collapseLayout
            )
        else
            resetTemplateButtonBackground(
                holder.changeBackgroundOnOpen,
                holder.tapToEnterInformation,
                context,
                holder.image,
                holder.collapseLayout
            )

        holder.itemView.setOnClickListener {
            // A tap on the selected row toggles it in place: collapsing also sets selectedPosition
            // to -1 so no row counts as open, while expanding keeps the selection.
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
                // A tap on another row rebinds the old selection, which then collapses in its
                // bind, and the new one, which then expands.
                adapter.notifyItemChanged(adapter.selectedPosition, item)
                adapter.selectedPosition = holder.adapterPosition
                adapter.notifyItemChanged(adapter.selectedPosition, item)
            }
        }

        holder.changeType.setOnClickListener { view ->
            changeTypeListener.changeType(view, holder.adapterPosition)
        }
    }

    /**
     * Both branches load the title into the input, so a recycled view never keeps another row's
     * text.
     */
    private fun setupStarted(holder: CategoryViewHolder, item: CategoryModel) {
        if (item.title.isEmpty()) {
            holder.tapToEnterInformation.text = "Tap here to enter information"
            holder.informationHolder.text = Editable.Factory.getInstance().newEditable(item.title)
        } else {
            holder.tapToEnterInformation.text = item.title
            holder.informationHolder.text = Editable.Factory.getInstance().newEditable(item.title)
        }
    }
}
