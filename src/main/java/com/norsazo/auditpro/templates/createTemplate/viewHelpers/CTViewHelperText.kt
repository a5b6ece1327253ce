/*
 * Binds one text-question row of the template editor's list. It fills the row from a TextModel and
 * writes edits and the mandatory switch back into that model. Delete and change-type taps go to
 * the listeners with the row's adapter position. The adapter's selectedPosition marks the one
 * expanded row, and changing it notifies the old and new positions so both rows rebind and
 * recompute their state.
 */
package com.norsazo.auditpro.templates.createTemplate.viewHelpers

import android.content.Context
import android.text.Editable
import androidx.recyclerview.widget.RecyclerView
import com.elnetec.kotlinextensions.views.addTextWatcher
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
import com.norsazo.auditpro.templates.listeners.RemoveTypeListener
import com.norsazo.auditpro.templates.models.TextModel
import com.norsazo.auditpro.templates.viewHolders.TextViewHolder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

class CTViewHelperText {

    fun viewHolderStuff(holder: TextViewHolder, item: TextModel,removeTypeListener: RemoveTypeListener,
                        changeTypeListener: ChangeTypeListener, adapterCreate: CreateTemplateAdapter, context: Context) {
        setupStarted(holder, item, context)

        // A long press collapses this row and clears any selection. The previously selected row is
        // notified before selectedPosition becomes NO_POSITION, so it rebinds collapsed.
        holder.itemView.setOnLongClickListener {
            resetTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context,
                    holder.image, holder.collapseLayout)
            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            adapterCreate.selectedPosition = RecyclerView.NO_POSITION
            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            holder.collapseLayout.collapse()
            true
        }
        // Copies every edit into item.title and the header label. Empty text restores the
        // placeholder and stores an empty title, so setupStarted shows the placeholder again on
        // rebind.
        holder.informationHolder.addTextWatcher { text, _, _, _ ->
            if (text.toString().isEmpty()) {
                holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
                item.title = ""
            } else {
                holder.tapToEnterInformation.text = text.toString()
                item.title = text.toString()
            }
        }

        holder.deleteItemImage.setOnClickListener {
            removeTypeListener.removeType(it, holder.adapterPosition)
        }


        // The expanded state comes only from selectedPosition. For example, with selectedPosition
        // 3 only the row bound at position 3 expands, and the background is matched to that state.
        holder.collapseLayout.isExpanded = (adapterCreate.selectedPosition == holder.adapterPosition)
        if (holder.collapseLayout.isExpanded)
            setTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context,
                    holder.image, holder.collapseLayout)
        else
            resetTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context,
                    holder.image, holder.collapseLayout)



        // Tapping the selected row toggles it, and collapsing also clears selectedPosition.
        // Tapping any other row moves the selection: going from 2 to 5 rebinds rows 2 and 5, and
        // the rebind expands only row 5.
        holder.itemView.setOnClickListener {
            if (holder.adapterPosition == adapterCreate.selectedPosition) {
                if (holder.collapseLayout.isExpanded) {
                    holder.collapseLayout.collapse()
                    resetTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context,
                            holder.image, holder.collapseLayout)
                    adapterCreate.selectedPosition = RecyclerView.NO_POSITION
                } else {
                    holder.collapseLayout.expand()
                    setTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context,
                            holder.image, holder.collapseLayout)
                }
            } else {
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
                adapterCreate.selectedPosition = holder.adapterPosition
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            }


        }

        holder.changeType.setOnClickListener {
            changeTypeListener.changeType(it, holder.adapterPosition)
        }

        holder.switchMandatory.setOnCheckedChangeListener { compoundButton, b ->
            item.mandatory = b
        }

    }

    /**
     * Puts the title into both the header label, which shows the placeholder when the title is
     * empty, and the edit field. It also sets the switch from the mandatory flag.
     */
    private fun setupStarted(holder: TextViewHolder, item: TextModel, context: Context){
        if (item.title.isEmpty()){
            holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
            holder.informationHolder.text = Editable.Factory.getInstance().newEditable(item.title)
        }else{
            holder.tapToEnterInformation.text = item.title
            holder.informationHolder.text = Editable.Factory.getInstance().newEditable(item.title)
        }
        holder.switchMandatory.isChecked = item.mandatory
    }
}
