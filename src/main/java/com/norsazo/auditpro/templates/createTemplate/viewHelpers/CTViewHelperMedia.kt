/*
 * Binds one media entry of the template-creation list to its view holder and wires its listeners.
 * Which row is open is stored in the adapter's selectedPosition, which every row reads and writes.
 * Tapping an unselected row redraws both the old and the new selected rows. Tapping the selected
 * row toggles its collapse layout, and a long press closes the row and clears the selection. Edits
 * to the title and the mandatory switch are written straight into the MediaModel.
 */
package com.norsazo.auditpro.templates.createTemplate.viewHelpers

import android.content.Context
import android.text.Editable

import com.elnetec.kotlinextensions.views.addTextWatcher
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
import com.norsazo.auditpro.templates.listeners.RemoveTypeListener
import com.norsazo.auditpro.templates.models.MediaModel
import com.norsazo.auditpro.templates.viewHolders.MediaViewHolder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

class CTViewHelperMedia {

    fun viewHolderStuff(holder: MediaViewHolder, item: MediaModel, removeTypeListener: RemoveTypeListener, changeTypeListener: ChangeTypeListener,
                        adapterCreate: CreateTemplateAdapter, context: Context)
    {
        // Fills the header label, edit field and switch from the model before any listener of this
        // bind is attached.
        setupStarted(holder, item, context)

        holder.itemView.setOnLongClickListener {
            resetTemplateButtonBackground(holder.changeBackgroundOnOpen,
                holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
            // Redraws the row that was selected, so it binds again in its closed look.
            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)

            // A value of -1 means no row is selected.
            adapterCreate.selectedPosition = -1
            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            holder.collapseLayout.collapse()
            true
        }

        // An empty title shows the placeholder prompt and stores "" in the model. Any other text
        // is copied to the header label and to the model.
        holder.informationHolder.addTextWatcher { title, _, _, _ ->
            if(title.toString().isEmpty())
            {
                holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
                item.title = ""
            }
            else
            {
                holder.tapToEnterInformation.text = title.toString()
                item.title = title.toString()
            }
        }

        // adapterPosition is read when the click happens, not at bind time, so the position passed
        // on matches the row's place at that moment.
        holder.deleteItemImage.setOnClickListener { removeTypeListener.removeType(it, holder.adapterPosition) }

        // A row binds expanded only if it is the selected one. For example, with selectedPosition
        // 3, row 3 opens and every other row binds closed.
        holder.collapseLayout.isExpanded = adapterCreate.selectedPosition == holder.adapterPosition
        if(holder.collapseLayout.isExpanded)
            setTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
        else
            resetTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)

        holder.itemView.setOnClickListener {

            // Tapping the selected row toggles it. Collapsing also resets the selection to -1,
            // while expanding keeps this row selected.
            if(holder.adapterPosition == adapterCreate.selectedPosition)
            {
                if(holder.collapseLayout.isExpanded)
                {
                    holder.collapseLayout.collapse()
                    resetTemplateButtonBackground(holder.changeBackgroundOnOpen,
                        holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)

                    adapterCreate.selectedPosition = -1
                }
                else
                {
                    holder.collapseLayout.expand()
                    setTemplateButtonBackground(holder.changeBackgroundOnOpen,
                        holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
                }
            }
            else
            {
                // For any other row, the old selection is redrawn first, so it binds closed. Then
                // this row becomes the selection and is redrawn, so it binds expanded.
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)

                adapterCreate.selectedPosition = holder.adapterPosition
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            }
        }

        holder.changeType.setOnClickListener { changeTypeListener.changeType(it, holder.adapterPosition) }

        // Each toggle writes the new mandatory flag into the model.
        holder.switchMandatory.setOnCheckedChangeListener { _, mandatory -> item.mandatory = mandatory }
    }

    private fun setupStarted(holder: MediaViewHolder, item: MediaModel, context: Context)
    {
        // Both branches put the title into the edit field. Only the header label differs: it shows
        // the placeholder when the title is empty.
        if(item.title.isEmpty()) {
            holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
            holder.informationHolder.text = Editable.Factory.getInstance().newEditable(item.title)
        }
        else {
            holder.tapToEnterInformation.text = item.title
            holder.informationHolder.text = Editable.Factory.getInstance().newEditable(item.title)

        }

        holder.switchMandatory.isChecked = item.mandatory
    }
}
