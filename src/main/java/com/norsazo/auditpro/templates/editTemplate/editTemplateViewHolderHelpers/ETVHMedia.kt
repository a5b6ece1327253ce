/*
 * Binds one media item of the template editor to its row: the title text and mandatory switch are
 * filled from the model, then listeners write edits back to the model and pass delete and
 * type-change taps to the given listeners. The adapter's selectedPosition is the shared state.
 * Only the row whose position matches it binds expanded. A tap on another row moves the selection
 * and asks the adapter to redraw both rows. Background styling follows the expanded state through
 * the set and reset helpers.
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
import com.norsazo.auditpro.templates.models.MediaModel
import com.norsazo.auditpro.templates.viewHolders.MediaViewHolder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

class ETVHMedia {
    /**
     * Sets the expanded state from the adapter's selection at the moment of binding, so it
     * reflects the current selection only when it runs on each bind.
     */
    fun viewHolderStuff(
        holder: MediaViewHolder, item: MediaModel,
        removeTypeListener: RemoveTypeListener, changeTypeListener: ChangeTypeListener,
        adapter: EditTemplateAdapter, context: Context
    ) {
        //setup stuff
        setupStarted(holder = holder, item = item, context = context)

        holder.itemView.setOnLongClickListener {
            resetTemplateButtonBackground(
                changeBackgroundOnOpen = holder.changeBackgroundOnOpen,
                tapToEnterInformation = holder.tapToEnterInformation,
                context = context,
                image = holder.image,
                collapseLayout = holder.collapseLayout
            )
            //redesign visually when closed
            adapter.notifyItemChanged(adapter.selectedPosition, item)
            adapter.selectedPosition = RecyclerView.NO_POSITION
            adapter.notifyItemChanged(adapter.selectedPosition, item)
            holder.collapseLayout.collapse()
            true
        }

        // Empty input brings back the placeholder and stores an empty title. Otherwise the header
        // mirrors the text: typing "Photos" shows "Photos" and sets item.title to "Photos".
        holder.informationHolder.addTextWatcher { sequence, _, _, _ ->
            if (sequence.toString().isEmpty()) {
                holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
                item.title = ""
            } else {
                holder.tapToEnterInformation.text = sequence.toString()
                item.title = sequence.toString()
            }
        }

        holder.deleteItemImage.setOnClickListener {
            // The adapter position is read when the tap happens, not at bind time, so the index
            // still matches after rows above are added or removed.
            removeTypeListener.removeType(it, holder.adapterPosition)
        }

        // Any row that is not the selected one binds collapsed, and the branch below styles it to
        // match.
        holder.collapseLayout.isExpanded = adapter.selectedPosition == holder.adapterPosition

        if (holder.collapseLayout.isExpanded){
            setTemplateButtonBackground(
                changeBackgroundOnOpen = holder.changeBackgroundOnOpen,
                tapToEnterInformation = holder.tapToEnterInformation,
                context = context,
                image = holder.image,
                collapseLayout = holder.collapseLayout
            )
        } else {
            resetTemplateButtonBackground(
                changeBackgroundOnOpen = holder.changeBackgroundOnOpen,
                tapToEnterInformation = holder.tapToEnterInformation,
                context = context,
                image = holder.image,
                collapseLayout = holder.collapseLayout
            )
        }


        holder.itemView.setOnClickListener {
            // A tap on the selected row toggles it in place. Collapsing also clears the selection,
            // so the row will not reopen on its next bind.
            if (holder.adapterPosition == adapter.selectedPosition) {
                if (holder.collapseLayout.isExpanded) {
                    holder.collapseLayout.collapse()
                    resetTemplateButtonBackground(
                        changeBackgroundOnOpen = holder.changeBackgroundOnOpen,
                        tapToEnterInformation = holder.tapToEnterInformation,
                        context = context,
                        image = holder.image,
                        collapseLayout = holder.collapseLayout
                    )
                    adapter.selectedPosition = RecyclerView.NO_POSITION
                } else {
                    holder.collapseLayout.expand()
                    setTemplateButtonBackground(
                        changeBackgroundOnOpen = holder.changeBackgroundOnOpen,
                        tapToEnterInformation = holder.tapToEnterInformation,
                        context = context,
                        image = holder.image,
                        collapseLayout = holder.collapseLayout
                    )
                }
            } else {
                // A tap on any other row redraws the old selected row so it collapses, then
                // selects this row and redraws it so it expands. For example, with row 2 selected,
                // tapping row 5 rebinds rows 2 and 5, and only row 5 opens.
                adapter.notifyItemChanged(adapter.selectedPosition, item)
                adapter.selectedPosition = holder.adapterPosition
                adapter.notifyItemChanged(adapter.selectedPosition, item)
            }
        }

        holder.changeType.setOnClickListener {
            changeTypeListener.changeType(it, holder.adapterPosition)
        }

        //events
        holder.switchMandatory.setOnCheckedChangeListener { _, isChecked -> item.mandatory = isChecked }
    }

    /**
     * Both branches load item.title into the input field. Only the header differs: it shows the
     * placeholder when the title is empty and the title otherwise.
     */
    private fun setupStarted(holder: MediaViewHolder, item: MediaModel, context: Context) {
        //text setup
        if (item.title.isEmpty()) {
            holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
            holder.informationHolder.setText(Editable.Factory.getInstance().newEditable(item.title))
        } else {
            holder.tapToEnterInformation.text = item.title
            holder.informationHolder.setText(Editable.Factory.getInstance().newEditable(item.title))
        }
        holder.switchMandatory.isChecked = item.mandatory
    }
}
