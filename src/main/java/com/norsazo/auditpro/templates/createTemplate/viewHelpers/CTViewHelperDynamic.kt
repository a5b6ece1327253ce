/*
 * Binds one dynamic-field row in the template-creation list. It fills the row's texts from the
 * model, keeps the model's title in step with the text input, and opens or closes the row's
 * expandable panel. Expansion follows the adapter's shared selectedPosition. A tap on another row
 * moves that value and asks the adapter to redraw the old and new rows, and each rebind expands
 * only the row whose position matches. Long-press clears the selection, and delete and change-type
 * taps pass the row's position to the listeners.
 */
package com.norsazo.auditpro.templates.createTemplate.viewHelpers

import android.content.Context
import android.text.Editable
import com.elnetec.kotlinextensions.views.addTextWatcher
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
import com.norsazo.auditpro.templates.listeners.RemoveTypeListener
import com.norsazo.auditpro.templates.models.DynamicModel
import com.norsazo.auditpro.templates.viewHolders.DynamicFieldViewHolder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

class CTViewHelperDynamic {


    fun viewHolderStuff(
        holder: DynamicFieldViewHolder,
        item: DynamicModel,
        removeTypeListener: RemoveTypeListener,
        changeTypeListener: ChangeTypeListener,
        adapterCreate: CreateTemplateAdapter,
        context: Context
    ) {

        // Filling the texts before the watcher below is added keeps this bind's own watcher from
        // seeing the initial setText.
        setupStarted(holder, item, context)

        holder.itemView.setOnLongClickListener {
            resetTemplateButtonBackground(
                holder.changeBackgroundOnOpen,
                holder.tapToEnterInformation,
                context,
                holder.image,
                holder.collapseLayout,
            )
            // Redraws the row that was selected so that its rebind draws it collapsed.
            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            // An adapter position is never -1, so after this no row matches and no row is expanded
            // on rebind.
            adapterCreate.selectedPosition = -1
            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            holder.collapseLayout.collapse()
            // Returning true consumes the long press.
            true
        }

        // Empty input shows the placeholder label and stores "" as the title. Typing "Depth" sets
        // both the label and item.title to "Depth".
        holder.informationHolder.addTextWatcher { charSequence: CharSequence?, _: Int, _: Int, _: Int ->
            if (charSequence.toString().isEmpty()) {
                holder.tapToEnterInformation.text =
                    context.getString(R.string.tap_here_to_enter_information)
                item.title = ""

            } else {
                holder.tapToEnterInformation.text = charSequence.toString()
                item.title = charSequence.toString()
            }
        }


        holder.deleteItemImage.setOnClickListener {
            // adapterPosition is read when the click happens, not at bind time, so it reflects any
            // moves since binding.
            removeTypeListener.removeType(it, holder.adapterPosition)
        }

        // Holders are recycled, so expansion is restored on every bind. With selectedPosition 3,
        // only the row at position 3 is expanded.
        holder.collapseLayout.setExpanded(adapterCreate.selectedPosition == holder.adapterPosition)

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
                holder.collapseLayout,
            )
        }

        holder.itemView.setOnClickListener {
            if (holder.adapterPosition == adapterCreate.selectedPosition) { // if on same item

                if (holder.collapseLayout.isExpanded) { //   if currently expanded
                    holder.collapseLayout.collapse() //          collapse item
                    resetTemplateButtonBackground( //            change the views to their original selves
                        holder.changeBackgroundOnOpen,
                        holder.tapToEnterInformation,
                        context,
                        holder.image,
                        holder.collapseLayout
                    )
                    // Clearing the selection here keeps a later rebind from reopening this row.
                    // Expanding in the else branch leaves selectedPosition as it is.
                    adapterCreate.selectedPosition = -1

                } else { //                                  item isn't expanded
                    holder.collapseLayout.expand() //            expand item
                    setTemplateButtonBackground( //              change the views to the open state ones
                        holder.changeBackgroundOnOpen,
                        holder.tapToEnterInformation,
                        context,
                        holder.image,
                        holder.collapseLayout
                    )
                }
            } else {
                // For a tap on a different row, the old row is redrawn first, then the selection
                // moves and the new row is redrawn. The new row expands in its rebind, not in this
                // handler.
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
                adapterCreate.selectedPosition = holder.adapterPosition
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            }
        }

        holder.changeType.setOnClickListener {
            changeTypeListener.changeType(it, holder.adapterPosition)
        }


    }

    /**
     * Both branches put item.title into the input. Only the label differs: it shows the
     * placeholder when the title is empty, and the title otherwise.
     */
    private fun setupStarted(
        holder: DynamicFieldViewHolder,
        item: DynamicModel,
        context: Context
    ) {


        if (item.title.isEmpty()) {
            holder.tapToEnterInformation.text =
                context.getString(R.string.tap_here_to_enter_information)

            holder.informationHolder.setText(
                Editable.Factory.getInstance().newEditable(item.title)
            )
        } else {
            holder.tapToEnterInformation.text = item.title
            holder.informationHolder.setText(
                Editable.Factory.getInstance().newEditable(item.title)
            )
        }
    }
}
