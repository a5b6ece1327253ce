package com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers

import android.content.Context
import android.text.Editable
import com.elnetec.kotlinextensions.views.addTextWatcher
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
import com.norsazo.auditpro.templates.listeners.RemoveTypeListener
import com.norsazo.auditpro.templates.models.DateTimeModel
import com.norsazo.auditpro.templates.viewHolders.DateTimeViewholder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

class ETVHDateTime {

    fun viewHolderStuff(
        holder: DateTimeViewholder,
        item: DateTimeModel,
        removeTypeListener: RemoveTypeListener,
        changeTypeListener: ChangeTypeListener,
        context: Context,
        adapter: EditTemplateAdapter
    ) {
        // Runs before the text watcher and switch listeners are attached, so filling the field and
        // switches here does not echo back into the item.
        setupStarted(holder, item, context)

        //Below: Long click to collapse layout
        holder.itemView.setOnLongClickListener {
            resetTemplateButtonBackground(
                holder.changeBackgroundOnOpen,
                holder.tapToEnterInformation,
                context,
                holder.image,
                holder.collapseLayout
            )
            // Notifies the previously selected row before clearing the selection, since after the
            // reset its position is no longer known.
            adapter.notifyItemChanged(adapter.selectedPosition, item)
            adapter.selectedPosition = -1
            // Position -1 is not a real row, so this second notify does not redraw the collapsed
            // row; only the first notify, on the old selection, refreshes anything.
            adapter.notifyItemChanged(adapter.selectedPosition, item)
            holder.collapseLayout.collapse()
            true
        }


        // Below makes sure that when you come out of
        // editing and go back to the top, the title will be set correctly.
        holder.informationHolder.addTextWatcher(onTextChanged = { charSequence: CharSequence?, _: Int, _: Int, _: Int ->
            when {
                // An empty field restores the hint text in the header while the item title is
                // stored as an empty string, matching the check in setupStarted.
                charSequence.toString().isEmpty() -> {
                    holder.tapToEnterInformation.text =
                        context.getString(R.string.tap_here_to_enter_information)

                    item.title = ""
                }
                else -> {
                    holder.tapToEnterInformation.text = charSequence.toString()

                    item.title = charSequence.toString()
                }
            }
        })


        //Below: Button to delete this card
        holder.deleteItemImage.setOnClickListener {
            // adapterPosition is read at click time rather than bind time, so the row is still
            // found correctly after earlier rows were inserted or removed.
            removeTypeListener.removeType(it, holder.adapterPosition)
        }

        //Below: Collapse the layout of the holder based on adapterPosition
        holder.collapseLayout.setExpanded(adapter.selectedPosition == holder.adapterPosition)


        // Below: If you navigate to a new activity and come back to this one, the collapseLayout
        // may have already been collapsed. In this case, we need to set the button background
        // to match its state.
        when (holder.collapseLayout.isExpanded) {
            // The background must follow the expanded state restored just above, otherwise a
            // rebound row could show the open style while collapsed or the reverse.
            true -> {
                setTemplateButtonBackground(
                    holder.changeBackgroundOnOpen,
                    holder.tapToEnterInformation,
                    context,
                    holder.image,
                    holder.collapseLayout
                )
            }
            false -> {
                resetTemplateButtonBackground(
                    holder.changeBackgroundOnOpen,
                    holder.tapToEnterInformation,
                    context,
                    holder.image,
                    holder.collapseLayout
                )
            }
        }


        // Below: Logic for item click in viewHolder
        holder.itemView.setOnClickListener {

            //Below: Check if selected adapter position is same as clickedItem adapter position
            if (holder.adapterPosition == adapter.selectedPosition) {

                //Below: If true, check if the collapseLayout is already expanded, if it is then collapse it
                if (holder.collapseLayout.isExpanded) {

                    //Below: Collapse the layout with animation
                    holder.collapseLayout.collapse()

                    //Below: Change the background
                    resetTemplateButtonBackground(
                        holder.changeBackgroundOnOpen,
                        holder.tapToEnterInformation,
                        context,
                        holder.image,
                        holder.collapseLayout
                    )

                    //Below: Reset the selected position
                    adapter.selectedPosition = -1
                } else { //Below: if it is not expanded then expand it

                    //Below: Expand the layout
                    holder.collapseLayout.expand()

                    //Below: Change the background
                    setTemplateButtonBackground(
                        holder.changeBackgroundOnOpen,
                        holder.tapToEnterInformation,
                        context,
                        holder.image,
                        holder.collapseLayout
                    )
                }
                //Below: if adapter position is not the same, notify the selected position
            } else {


                //Below: Notify the previously selected position
                adapter.notifyItemChanged(
                    adapter.selectedPosition,
                    item
                )

                //Below: Set our selected position to be the one we clicked
                adapter.selectedPosition = holder.adapterPosition

                //Below: notify our viewHolder
                adapter.notifyItemChanged(
                    adapter.selectedPosition,
                    item
                )


            }
        }


        //Below: Button to change type
        holder.changeType.setOnClickListener {
            // Uses the current adapterPosition for the same reason as the delete button.
            changeTypeListener.changeType(it, holder.adapterPosition)
        }


        // Each switch writes straight into the item, so its state survives the row being recycled
        // and rebound through setupStarted.
        holder.switchEnableDate.setOnCheckedChangeListener { _, b ->

            item.enableDate = b

        }

        holder.switchEnableTime.setOnCheckedChangeListener {_,  b ->

            item.enableTime = b

        }

        holder.switchMandatory.setOnCheckedChangeListener { _, b ->

            item.mandatory = b

        }

    }


    /**
     *  Below function performs actions to the viewholder when the activity is first started.
     */
    private fun setupStarted(viewHolder: DateTimeViewholder, item: DateTimeModel, context: Context) {
        when {
            // Both branches load the title into the edit field; only the header text differs,
            // showing the hint when no title has been entered.
            item.title.isEmpty() -> {
                viewHolder.tapToEnterInformation.text =
                    context.getString(R.string.tap_here_to_enter_information)

                viewHolder.informationHolder.setText(
                    Editable.Factory.getInstance().newEditable(item.title)
                )
            }
            else -> {
                viewHolder.tapToEnterInformation.text = item.title
                viewHolder.informationHolder.setText(
                    Editable.Factory.getInstance().newEditable(item.title)
                )
            }
        }

        // Setting isChecked here can fire a listener left on this holder from an earlier bind of
        // the same item.
        viewHolder.switchEnableDate.isChecked = item.enableDate
        viewHolder.switchEnableTime.isChecked = item.enableTime
        viewHolder.switchMandatory.isChecked = item.mandatory

    }
}
