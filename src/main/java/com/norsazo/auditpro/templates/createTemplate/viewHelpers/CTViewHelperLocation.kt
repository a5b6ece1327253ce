/*
 * Binds one location row of the template editor. It fills the header and text field from the
 * LocationModel and copies text edits and the mandatory switch back into that model. Delete and
 * change-type taps go to the listeners along with the holder's adapter position. Which row is
 * expanded is shared through the adapter's selectedPosition: a row opens only when it matches that
 * position. Taps change the selection and call notifyItemChanged so the affected rows bind again
 * and open or collapse themselves.
 */
package com.norsazo.auditpro.templates.createTemplate.viewHelpers

import android.content.Context
import android.text.Editable
import com.elnetec.kotlinextensions.views.addTextWatcher
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
import com.norsazo.auditpro.templates.listeners.RemoveTypeListener
import com.norsazo.auditpro.templates.models.LocationModel
import com.norsazo.auditpro.templates.viewHolders.LocationViewHolder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

class CTViewHelperLocation {
    /**
     * Sets up view holder for location key
     *
     */

    fun viewHolderStuff(
        holder: LocationViewHolder,
        item: LocationModel,
        removeTypeListener: RemoveTypeListener,
        changeTypeListener: ChangeTypeListener,
        adapterCreate: CreateTemplateAdapter,
        context: Context
    ) {
        // The header and field are filled from the model before any listener in this call is
        // attached.
        setupStarted(holder, item, context)

        // A long press collapses this row, restores its closed look and clears the adapter's
        // selection. Returning true marks the long press as handled.
        holder.itemView.setOnLongClickListener {

            resetTemplateButtonBackground(
                holder.changeBackgroundOnOpen,
                holder.tapToEnterInformation,
                context,
                holder.image,
                holder.collapseLayout
            )

            // The row that was selected is notified so it binds again in the collapsed state
            // before the selection is cleared.
            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            adapterCreate.selectedPosition = -1
            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            holder.collapseLayout.collapse()
            true
        }
        holder.informationHolder.addTextWatcher { s, _, _, _ ->

            if (s.toString().isEmpty()) {
                // Clearing the field shows the placeholder again and stores an empty title, so the
                // model never keeps stale text.
                holder.tapToEnterInformation.text =
                    context.getString(R.string.tap_here_to_enter_information)
                item.title = ""
            } else {
                holder.tapToEnterInformation.text = s.toString()
                item.title = s.toString()
            }
        }
        holder.deleteItemImage.setOnClickListener {
            removeTypeListener.removeType(
                it,
                holder.adapterPosition
            )
        }
        // Expansion comes from the selection, not from the holder, so a recycled holder does not
        // carry over another row's open state.
        holder.collapseLayout.isExpanded =
            adapterCreate.selectedPosition == holder.adapterPosition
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
            // Tapping the selected row toggles it in place. Collapsing also clears the selection,
            // so a later bind keeps it closed.
            if (holder.adapterPosition == adapterCreate.selectedPosition) {
                if (holder.collapseLayout.isExpanded) {
                    holder.collapseLayout.collapse()
                    resetTemplateButtonBackground(
                        holder.changeBackgroundOnOpen,
                        holder.tapToEnterInformation,
                        context,
                        holder.image,
                        holder.collapseLayout
                    )
                    adapterCreate.selectedPosition = -1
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
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
                adapterCreate.selectedPosition = holder.adapterPosition
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            }


        }
        holder.changeType.setOnClickListener {
            changeTypeListener.changeType(
                it,
                holder.adapterPosition
            )
        }
        // The switch writes straight into the model, so the mandatory flag stays current without a
        // save step.
        holder.switchMandatory.setOnCheckedChangeListener { _, isChecked -> run {
            item.mandatory = isChecked
        } }
    }

    /**
     * Both branches put item.title into the field. Only the header differs, showing the
     * placeholder while the title is empty.
     */
    private fun setupStarted(
        holder: LocationViewHolder,
        item: LocationModel,
        context: Context
    ) {
        if (item.title.isEmpty()) {
            holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
            holder.informationHolder.text =
                Editable.Factory.getInstance().newEditable(item.title)
        } else{
            holder.tapToEnterInformation.text = item.title
            holder.informationHolder.text =
                Editable.Factory.getInstance().newEditable(item.title)
        }
        holder.switchMandatory.isChecked = item.mandatory
    }
}
