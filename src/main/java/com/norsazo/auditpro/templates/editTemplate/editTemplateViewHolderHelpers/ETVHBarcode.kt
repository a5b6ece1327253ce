/*
 * Binds one barcode row of an editable template list. It fills the row's views from the model,
 * then attaches listeners that write edits back into the model and change which row is expanded.
 * The expanded row is tracked by the adapter's selectedPosition, which all rows share. Clicks
 * change that value and call notifyItemChanged on the old and new positions, so both rows rebind
 * and read the new state. Delete and change-type taps hand the holder's current adapter position
 * to the given listeners.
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
import com.norsazo.auditpro.templates.models.BarcodeModel
import com.norsazo.auditpro.templates.viewHolders.BarCodeViewHolder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

class ETVHBarcode {
    fun viewHolderStuff(
        holder: BarCodeViewHolder,
        item: BarcodeModel,
        removeTypeListener: RemoveTypeListener,
        changeTypeListener: ChangeTypeListener,
        adapter: EditTemplateAdapter,
        context: Context
    ) {
        setupStarted(holder, item, context)
        // A long click collapses this row, restores its normal background and clears the shared
        // selection to NO_POSITION. The previously selected row is notified first so it rebinds
        // while its position is still known.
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
        // Keeps the model title and the row label in step with the input. When the field is empty,
        // the label shows the placeholder prompt and the title is stored as an empty string.
        holder.informationHolder.addTextWatcher { s, _, _, _ ->
            if (s.toString().isEmpty()) {
                holder.tapToEnterInformation.text =
                    context.getString(R.string.tap_here_to_enter_information)
                item.title = ""
            } else {
                holder.tapToEnterInformation.text = s.toString()
                item.title = s.toString()
            }
        }

        holder.deleteItemImage.setOnClickListener {
            removeTypeListener.removeType(view = it, position = holder.adapterPosition)
        }

        // The row is expanded only when it is the adapter's selected position. The background
        // below is then set to match, so a recycled holder never keeps another row's look.
        holder.collapseLayout.setExpanded(adapter.selectedPosition == holder.adapterPosition)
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

        holder.itemView.setOnClickListener {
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

        holder.changeType.setOnClickListener {
            changeTypeListener.changeType(view = it, position = holder.adapterPosition)
        }


        // Both switches write straight into the model, so their state survives rebinding through
        // setupStarted.
        holder.switchHideValueInInspection.setOnCheckedChangeListener { _, isChecked ->
            item.hideValueInInspection = isChecked
        }

        holder.switchMandatory.setOnCheckedChangeListener { _, isChecked ->
            item.mandatory = isChecked
        }
    }

    private fun setupStarted(
        holder: BarCodeViewHolder,
        barcodeModel: BarcodeModel,
        context: Context
    ) {
        // Both branches load the title into the edit field. Only the label differs: it shows the
        // placeholder prompt when the title is empty and the title itself otherwise.
        if (barcodeModel.title.isEmpty()) {
            holder.tapToEnterInformation.text =
                context.getString(R.string.tap_here_to_enter_information)
            holder.informationHolder.text =
                Editable.Factory.getInstance().newEditable(barcodeModel.title)
        } else {
            holder.tapToEnterInformation.text = barcodeModel.title
            holder.informationHolder.text =
                Editable.Factory.getInstance().newEditable(barcodeModel.title)
        }
        // Restores both switches from the model, because a recycled holder may still show another
        // item's values.
        holder.switchMandatory.isChecked = barcodeModel.mandatory
        holder.switchHideValueInInspection.isChecked = barcodeModel.hideValueInInspection
    }
}
