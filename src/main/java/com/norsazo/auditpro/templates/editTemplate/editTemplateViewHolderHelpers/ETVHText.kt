/*
 * Binds one text entry in the template editor's list: it fills the row's views from a TextModel,
 * then attaches listeners that write edits back to that model. Opening and closing the row is
 * driven by the adapter's shared selectedPosition. A row binds expanded only when its own position
 * equals that value. Clicks change the value and ask the adapter to rebind the affected rows.
 * Removal and type changes are passed to the supplied listeners along with the row's current
 * adapter position.
 */
package com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers

import android.content.Context
import android.text.Editable
import androidx.recyclerview.widget.RecyclerView
import com.elnetec.kotlinextensions.views.addTextWatcher
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
import com.norsazo.auditpro.templates.listeners.RemoveTypeListener
import com.norsazo.auditpro.templates.models.TextModel
import com.norsazo.auditpro.templates.viewHolders.TextViewHolder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

class ETVHText {
    fun viewHolderStuff(
        holder: TextViewHolder, item: TextModel,
        removeTypeListener: RemoveTypeListener,
        changeTypeListener: ChangeTypeListener,
        adapter: EditTemplateAdapter, context: Context
    ) {
        // setupStart fills informationHolder before the text watcher below is added, so this
        // call's watcher does not fire for the initial text.
        setupStart(holder, item, context)
        holder.itemView.setOnLongClickListener {
            resetTemplateButtonBackground(
                holder.changeBackgroundOnOpen,
                holder.tapToEnterInformation,
                context,
                holder.image,
                holder.collapseLayout
            )
            adapter.notifyItemChanged(adapter.selectedPosition, item)
            adapter.selectedPosition = RecyclerView.NO_POSITION
            adapter.notifyItemChanged(adapter.selectedPosition, item)
            holder.collapseLayout.collapse()
            true
        }

        //listeners here
        holder.informationHolder.addTextWatcher { sequence, _, _, _ ->
            if (sequence.toString().isEmpty()) {
                // An empty field shows the prompt string on the label but stores "" as the title.
                // For example, deleting the text "Kitchen" shows the prompt and leaves item.title
                // empty.
                holder.tapToEnterInformation.text =
                    context.getString(R.string.tap_here_to_enter_information)
                item.title = ""
            } else {
                holder.tapToEnterInformation.text = sequence.toString()
                item.title = sequence.toString()
            }
        }

        holder.deleteItemImage.setOnClickListener {
            // adapterPosition is read when the click happens, not at bind time, so it follows any
            // moves made since binding.
            removeTypeListener.removeType(it, holder.adapterPosition)
        }

        //collapseInitialSetup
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

        //collapseClickStuff
        holder.itemView.setOnClickListener {
            // Clicking the selected row toggles it. Collapsing also clears the selection, so a
            // later rebind keeps the row closed. Expanding leaves the selection pointing at this
            // row.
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
                    adapter.selectedPosition = RecyclerView.NO_POSITION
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
                adapter.notifyItemChanged(adapter.selectedPosition, item)
                adapter.selectedPosition = holder.adapterPosition
                adapter.notifyItemChanged(adapter.selectedPosition, item)
            }
        }

        //change_type
        holder.changeType.setOnClickListener {
            changeTypeListener.changeType(it, holder.adapterPosition)
        }

        //mandatory_information_clicked
        holder.switchMandatory.setOnCheckedChangeListener { compoundButton, b ->
            item.mandatory = b
        }
    }

    /**
     * Both branches load the stored title into the edit field. Only the label text differs: it
     * shows the prompt when the title is empty.
     */
    private fun setupStart(holder: TextViewHolder, item: TextModel, context: Context) {
        if (item.title.isEmpty()) {
            holder.tapToEnterInformation.text =
                context.getString(R.string.tap_here_to_enter_information)
            holder.informationHolder.text =
                Editable.Factory.getInstance().newEditable(item.title)
        } else {
            holder.tapToEnterInformation.text = item.title
            holder.informationHolder.text =
                Editable.Factory.getInstance().newEditable(item.title)
        }
        holder.switchMandatory.isChecked = item.mandatory
    }
}
