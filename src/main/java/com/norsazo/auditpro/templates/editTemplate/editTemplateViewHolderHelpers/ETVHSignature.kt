/*
 * Binds one signature entry of the template editor to its view holder and writes the user's edits
 * back into the SignatureModel. setupStarted first fills the title label, the title editor and
 * both switches from the model. Listeners then copy the title text and the switch states into the
 * item. The shared adapter.selectedPosition decides which row is expanded: only the holder whose
 * position equals it is expanded and highlighted. Taps update that field and notify the affected
 * rows so the adapter rebinds them.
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
import com.norsazo.auditpro.templates.models.SignatureModel
import com.norsazo.auditpro.templates.viewHolders.SignatureViewHolder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

/**
 * Holds no state; each call works only on its arguments.
 */
class ETVHSignature() {

    fun viewHolderStuff(
        holder: SignatureViewHolder,
        item: SignatureModel,
        removeTypeListener: RemoveTypeListener,
        changeTypeListener: ChangeTypeListener,
        adapter: EditTemplateAdapter,
        context: Context
    ) {


        //Check if the information has already been created
        setupStarted(holder, item, context)

        /** Collapse current item if holder is long-clicked */
        holder.itemView.setOnLongClickListener {
            resetTemplateButtonBackground(
                holder.changeBackgroundOnOpen,
                holder.tapToEnterInformation,
                context,
                holder.image,
                holder.collapseLayout
            )
            // The previously selected row is notified while selectedPosition still names it. Once
            // the field is cleared below, no row matches, so that row rebinds collapsed.
            adapter.notifyItemChanged(adapter.selectedPosition, item)
            adapter.selectedPosition = RecyclerView.NO_POSITION
            adapter.notifyItemChanged(adapter.selectedPosition, item)
            // This holder is collapsed directly as well, without waiting for a rebind.
            holder.collapseLayout.collapse()
            true
        }


        /** Title Holder */
        holder.informationHolder.addTextWatcher(
            onTextChanged = { charSequence, _, _, _ ->
                if (charSequence.toString().isEmpty()) {
                    // An empty editor shows the prompt and stores an empty title, so deleting the
                    // last character brings the prompt back.
                    holder.tapToEnterInformation.text =
                        context.getString(R.string.tap_here_to_enter_information)
                    item.title = ""
                } else {
                    // Any non-empty text is mirrored into the label and the model on every change.
                    holder.tapToEnterInformation.text = charSequence.toString()
                    item.title = charSequence.toString()
                }
            })

        // The delete action receives the clicked view and the holder's current adapter position.
        holder.deleteItemImage.setOnClickListener { radioButton ->
            removeTypeListener.removeType(radioButton, holder.adapterPosition)
        }

        /** Color Changes */
        holder.collapseLayout.setExpanded(adapter.selectedPosition == holder.adapterPosition)
        // The background follows the expansion state just set, so recycled holders don't keep
        // another row's highlight.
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

        // Tapping the selected row toggles it in place, while tapping any other row moves the
        // selection there.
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
                    // Clearing the selection keeps this row collapsed the next time the adapter
                    // rebinds it.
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
                // For example, with row 2 selected and row 5 tapped, row 2 is notified,
                // selectedPosition becomes 5 and row 5 is notified. On rebind, row 2 collapses and
                // row 5 expands.
                adapter.notifyItemChanged(adapter.selectedPosition, item)
                adapter.selectedPosition = holder.adapterPosition
                adapter.notifyItemChanged(adapter.selectedPosition, item)
            }
        }

        /** Change Type Listener */
        holder.changeType.setOnClickListener { view ->
            changeTypeListener.changeType(view, holder.adapterPosition)
        }

        /** Switches */
        holder.switchMandatory.setOnCheckedChangeListener { _, isChecked ->
            item.mandatory = isChecked
        }
        // Both switches write straight into the item, so the model holds their latest state
        // without any separate save step.
        holder.switchEnableTimeStamp.setOnCheckedChangeListener { _, isChecked ->
            item.enableTimeStamp = isChecked
        }
    }

    private fun setupStarted(
        holder: SignatureViewHolder,
        item: SignatureModel,
        context: Context
    ) {
        // Both branches put the stored title into the editor; only the label differs, showing the
        // prompt when the title is empty.
        if (item.title.isEmpty()) {
            holder.tapToEnterInformation.text =
                context.getString(R.string.tap_here_to_enter_information)
            holder.informationHolder.text = Editable.Factory.getInstance().newEditable(item.title)
        } else {
            holder.tapToEnterInformation.text = item.title
            holder.informationHolder.text = Editable.Factory.getInstance().newEditable(item.title)
        }

        /** Switches */
        holder.switchEnableTimeStamp.isChecked = item.enableTimeStamp
        // The switches are restored from the model so a rebound row shows that item's flags.
        holder.switchMandatory.isChecked = item.mandatory
    }
}
