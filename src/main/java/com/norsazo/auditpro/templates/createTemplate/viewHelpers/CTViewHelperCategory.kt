/*
 * Binds one category row of the template-creation list. It fills the row's label and text field
 * from the CategoryModel, keeps the model's title in step with typing, and routes delete and
 * change-type taps to the listeners with the row's adapter position. Expansion works as a
 * single-selection accordion driven by CreateTemplateAdapter.selectedPosition: a row is open only
 * when its position equals that field. Taps change the field and ask the adapter to rebind the
 * affected rows, so each bind re-derives the open state and the matching background here.
 */
package com.norsazo.auditpro.templates.createTemplate.viewHelpers

import android.content.Context
import android.text.Editable
import com.elnetec.kotlinextensions.views.addTextWatcher
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
import com.norsazo.auditpro.templates.listeners.RemoveTypeListener
import com.norsazo.auditpro.templates.models.CategoryModel
import com.norsazo.auditpro.templates.viewHolders.CategoryViewHolder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

class CTViewHelperCategory {


    /**
     * Runs on each bind and reattaches every listener. The lambdas read holder.adapterPosition
     * when they fire, not at bind time, so they act on the row's current position.
     */
    fun viewHolderStuff(
        holder: CategoryViewHolder,
        item: CategoryModel,
        removeTypeListener: RemoveTypeListener,
        changeTypeListener: ChangeTypeListener,
        adapterCreate: CreateTemplateAdapter,
        context: Context
    ) {

        setupStarted(holder, item, context)

        // A long press closes the row and sets the selection to -1, so no row is open after the
        // rebind.
        holder.itemView.setOnLongClickListener {

            resetTemplateButtonBackground(
                holder.changeBackgroundOnOpen,
                holder.tapToEnterInformation,
                context,
                holder.image,
                holder.collapseLayout
            )

            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            adapterCreate.selectedPosition = -1
            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            holder.collapseLayout.collapse()
            true
        }

        // Empty text restores the placeholder label and stores an empty title, never the
        // placeholder string. Any other text becomes both the label and item.title.
        holder.informationHolder.addTextWatcher(
            onTextChanged = { s, _, _, _ ->


                if (s.toString().isEmpty()) {
                    holder.tapToEnterInformation.text =
                        context.getString(R.string.tap_here_to_enter_information)
                    item.title = ""
                } else {
                    holder.tapToEnterInformation.text = s.toString()
                    item.title = s.toString()
                }

            })

        holder.deleteItemImage.setOnClickListener { removeTypeListener.removeType(it, holder.adapterPosition) }

        // The open state comes from the adapter's shared selectedPosition rather than from the
        // view, so a reused holder shows the state for the row it now binds.
        holder.collapseLayout.isExpanded = adapterCreate.selectedPosition == holder.adapterPosition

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
            // Tapping the selected row toggles it in place. Collapsing also sets selectedPosition
            // to -1, while expanding leaves it pointing at this row.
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
                // refresh the previously selected item, then select this one
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
                // Example: with row 2 open, a tap on row 5 rebinds row 2 with selectedPosition 5,
                // so it collapses. Row 5 is then rebound and opens through the check above.
                adapterCreate.selectedPosition = holder.adapterPosition
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            }
        }

        holder.changeType.setOnClickListener { changeTypeListener.changeType(it, holder.adapterPosition) }

    }


    /**
     * Both branches put the stored title into the text field. Only the label differs: it shows the
     * placeholder when the title is empty.
     */
    private fun setupStarted(holder: CategoryViewHolder, item: CategoryModel, context: Context) {
        if (item.title.isEmpty()) {
            holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
            holder.informationHolder.text =
                Editable.Factory.getInstance().newEditable(item.title)
        } else {
            holder.tapToEnterInformation.text = item.title
            holder.informationHolder.text =
                Editable.Factory.getInstance().newEditable(item.title)
        }
    }

}
