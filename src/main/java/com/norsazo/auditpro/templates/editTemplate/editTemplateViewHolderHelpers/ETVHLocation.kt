/*
 * Binds one location row of the template editor by copying a LocationModel into its
 * LocationViewHolder and writing the typed title and mandatory switch back into the model. The
 * adapter's selectedPosition is shared by all rows and decides which row is expanded. A tap or
 * long press changes that position and then notifies the adapter, and the rebind that follows
 * expands or collapses each row to match. Delete and change-type taps go to the listeners with the
 * row's current position.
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
import com.norsazo.auditpro.templates.models.LocationModel
import com.norsazo.auditpro.templates.viewHolders.LocationViewHolder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

class ETVHLocation {

    /**
     * Attaches new listeners on each bind, and each one captures the item and holder of this bind.
     */
    fun viewHolderStuff(
        holder: LocationViewHolder,
        item: LocationModel,
        removeTypeListener: RemoveTypeListener,
        changeTypeListener: ChangeTypeListener,
        adapter: EditTemplateAdapter,
        context: Context,
    ) {

        // The views are filled before this call attaches its text watcher and switch listener, so
        // the initial values do not pass through the listeners added below.
        setupStarted(holder, item, context)

        holder.itemView.setOnLongClickListener {
            resetTemplateButtonBackground(holder.changeBackgroundOnOpen,
                holder.tapToEnterInformation,
                context,
                holder.image,
                holder.collapseLayout,
            )
            // Rebinds the row that was selected, then clears the selection so that no row is
            // expanded on the next bind.
            adapter.notifyItemChanged(adapter.selectedPosition, item)
            adapter.selectedPosition = RecyclerView.NO_POSITION
            adapter.notifyItemChanged(adapter.selectedPosition, item)
            holder.collapseLayout.collapse()
            true
        }

        // Copies the typed text into the header label and item.title. When the field is cleared,
        // the label shows the placeholder string and the title is stored as "".
        holder.informationHolder.addTextWatcher { char, _, _, _ ->
            if (char.toString().isEmpty()) {
                holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
                item.title = ""
            } else {
                holder.tapToEnterInformation.text = char.toString()
                item.title = char.toString()
            }
        }

        holder.deleteItemImage.setOnClickListener {
            // adapterPosition is read when the click happens, not at bind time, so it follows any
            // moves made after binding.
            removeTypeListener.removeType(it, holder.adapterPosition)
        }

        // expand only the selected item
        holder.collapseLayout.isExpanded = adapter.selectedPosition == holder.adapterPosition
        // The expanded state comes only from selectedPosition. For example, if selectedPosition is
        // 3, only the row at position 3 opens when it is rebound.
        if (holder.collapseLayout.isExpanded) {
            setTemplateButtonBackground(holder.changeBackgroundOnOpen,
                holder.tapToEnterInformation,
                context,
                holder.image,
                holder.collapseLayout,
            )
        } else {
            resetTemplateButtonBackground(holder.changeBackgroundOnOpen,
                holder.tapToEnterInformation,
                context,
                holder.image,
                holder.collapseLayout,
            )
        }

        holder.itemView.setOnClickListener {
            // A tap on the selected row opens or closes it in place without notifying the adapter.
            // A tap on another row moves the selection instead: with row 2 selected, tapping row 5
            // notifies 2, sets the selection to 5 and notifies 5.
            if (holder.adapterPosition == adapter.selectedPosition) {
                if (holder.collapseLayout.isExpanded) {
                    holder.collapseLayout.collapse()
                    resetTemplateButtonBackground(holder.changeBackgroundOnOpen,
                        holder.tapToEnterInformation,
                        context,
                        holder.image,
                        holder.collapseLayout,
                    )
                    // Clearing the selection here keeps the row closed when it is next rebound.
                    adapter.selectedPosition = RecyclerView.NO_POSITION
                } else {
                    holder.collapseLayout.expand()
                    setTemplateButtonBackground(holder.changeBackgroundOnOpen,
                        holder.tapToEnterInformation,
                        context,
                        holder.image,
                        holder.collapseLayout,
                    )
                }
            } else {
                adapter.notifyItemChanged(adapter.selectedPosition, item)
                adapter.selectedPosition = holder.adapterPosition
                adapter.notifyItemChanged(adapter.selectedPosition, item)
            }
        }

        // change layout type
        holder.changeType.setOnClickListener {
            changeTypeListener.changeType(it, holder.adapterPosition)
        }

        holder.switchMandatory.setOnCheckedChangeListener { _, isChecked ->
            item.mandatory = isChecked
        }
    }

    /**
     * Both branches load the title into the edit field. The only difference is the header label,
     * which shows the placeholder when the title is empty.
     */
    private fun setupStarted(holder: LocationViewHolder, item: LocationModel, context: Context) {
        if (item.title.isEmpty()) {
            holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
            holder.informationHolder.text = Editable.Factory.getInstance().newEditable(item.title)
        } else {
            holder.tapToEnterInformation.text = item.title
            holder.informationHolder.text = Editable.Factory.getInstance().newEditable(item.title)
        }
        holder.switchMandatory.isChecked = item.mandatory
    }

}
