/*
 * Binds one switch-type row of the template editor: it fills the row's title and mandatory switch
 * from the SwitchModel, then attaches listeners that write edits back into that model. The
 * adapter's selectedPosition is the shared state that decides which row is open. A row is expanded
 * only when its position equals that value. Clicks change the value and call notifyItemChanged on
 * the old and new positions so both rows are rebound. Delete and change-type taps go to the
 * listeners with the holder's current adapter position.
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
import com.norsazo.auditpro.templates.models.SwitchModel
import com.norsazo.auditpro.templates.viewHolders.SwitchViewHolder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

class CTViewHelperSwitch {
    fun viewHolderStuff(
        holder: SwitchViewHolder,
        item: SwitchModel,
        removeTypeListener: RemoveTypeListener,
        changeTypeListener: ChangeTypeListener,
        context: Context,
        adapterCreate: CreateTemplateAdapter
    ) {
        // The field and label are filled before this bind's text watcher is added, so the initial
        // fill does not pass through that watcher.
        setupStarted(holder, item, context)

        holder.itemView.setOnLongClickListener {

            resetTemplateButtonBackground(
                holder.changeBackgroundOnOpen,
                holder.tapToEnterInformation,
                context,
                holder.image,
                holder.collapseLayout
            )

            // Refreshes the row that is currently open. Because selectedPosition is cleared right
            // after, that row is rebound as collapsed.
            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)

            adapterCreate.selectedPosition = RecyclerView.NO_POSITION
            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)

            holder.collapseLayout.collapse()
            true
        }

        // Keeps the header label and the model title in step with the typed text. Typing "Lights"
        // sets both to "Lights". Clearing the field shows the placeholder prompt and stores an
        // empty title.
        holder.informationHolder.addTextWatcher { s, _, _, _ ->

            if (s.toString().isEmpty()) {
                holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
                item.title = ""
            } else {
                holder.tapToEnterInformation.text = s.toString()
                item.title = s.toString()
            }
        }

        holder.deleteItemImage.setOnClickListener { view ->
            removeTypeListener.removeType(view, holder.adapterPosition)
        }

        // The expanded state is recomputed on every bind. With selectedPosition 3, only the row at
        // position 3 is expanded and every other row is collapsed.
        holder.collapseLayout.isExpanded = adapterCreate.selectedPosition == holder.adapterPosition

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

            // Tapping the row that is already selected toggles it in place. Collapsing also clears
            // the selection, so afterwards no row counts as open.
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
                    adapterCreate.selectedPosition = RecyclerView.NO_POSITION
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
                // Tapping a different row moves the selection. If row 2 is selected and row 5 is
                // tapped, both rows are refreshed, and on rebind row 5 expands while row 2
                // collapses.
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
                adapterCreate.selectedPosition = holder.adapterPosition
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            }
        }


        holder.changeType.setOnClickListener { view ->
            changeTypeListener.changeType(view, holder.adapterPosition)
        }


        // The switch state is written straight into the model; no adapter refresh is made.
        holder.switchMandatory.setOnCheckedChangeListener { _, isChecked ->
            item.mandatory = isChecked
        }
    }

    /**
     * Both branches load the stored title into the edit field. Only the header label differs: it
     * shows the placeholder prompt when the title is empty.
     */
    private fun setupStarted(holder: SwitchViewHolder, item: SwitchModel, context: Context) {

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
