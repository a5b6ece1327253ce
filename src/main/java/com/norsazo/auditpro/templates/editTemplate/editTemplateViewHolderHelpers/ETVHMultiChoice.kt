/*
 * Binds one multiple-choice question row of the template editor. It fills the row's views from a
 * MultiChoiceModel and then attaches listeners that write each edit back into that same model. The
 * adapter's selectedPosition decides which row is expanded, so clicks change that value and
 * re-bind the affected positions. Response and failed-response choices are made in separate
 * activities. Their results come back through callbacks held in static fields, which are assigned
 * right after the activity starts and capture the item bound here.
 */
package com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.widget.RadioButton
import com.elnetec.kotlinextensions.context.shortToast
import com.elnetec.kotlinextensions.views.addTextWatcher
import com.norsazo.auditpro.R
import com.norsazo.auditpro.responses.choiceMultiChoice.Choice_MultiChoiceActivity
import com.norsazo.auditpro.responses.choiceMultiChoice.OnChoiceQueryIDselected
import com.norsazo.auditpro.responses.failedResponses.multichoice.SetFailedResponsesChoiceActivity
import com.norsazo.auditpro.responses.failedResponses.questions.OnFailedSelected
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
import com.norsazo.auditpro.templates.listeners.RemoveTypeListener
import com.norsazo.auditpro.templates.models.MultiChoiceModel
import com.norsazo.auditpro.templates.viewHolders.MultiChoiceViewHolder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

class ETVHMultiChoice {
    companion object {
        /**
         * This is shared by every row. It holds the callback from whichever row most recently
         * opened Choice_MultiChoiceActivity, and each new launch replaces the previous callback.
         */
        var onChoiceQueryIDselected: OnChoiceQueryIDselected? = null
    }

    /**
     * Called for each bind of a recycled holder. It replaces every listener, so the listeners
     * always write to the item passed in this call.
     */
    fun viewHolderStuff(
        holder: MultiChoiceViewHolder,
        item: MultiChoiceModel,
        removeTypeListener: RemoveTypeListener,
        changeTypeListener: ChangeTypeListener,
        adapter: EditTemplateAdapter,
        context: Context,
    ) {

        // The views are filled from the model before any listener of this bind is attached.
        setupStarted(holder,item,context)


        // A long press collapses the row and restores its unselected style.
        holder.itemView.setOnLongClickListener {
            resetTemplateButtonBackground(
                holder.changeBackgroundOnOpen,
                holder.tapToEnterInformation,
                context,
                holder.image,
                holder.collapseLayout
            )
            // This first re-binds the row that was selected; setting selectedPosition to -1 then
            // leaves no row matching the selection.
            adapter.notifyItemChanged(adapter.selectedPosition, item)
            adapter.selectedPosition = -1
            adapter.notifyItemChanged(adapter.selectedPosition, item)
            holder.collapseLayout.collapse()


            true
        }

        /**information part*/
        holder.informationHolder.addTextWatcher(onTextChanged = { sequence, _, _, _ ->
            if (sequence.toString().isEmpty()) {
                // Clearing the field shows the placeholder prompt again and stores an empty title.
                // Otherwise the header mirrors the typed text.
                holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
                item.title = ""
            } else {
                holder.tapToEnterInformation.text = sequence.toString()
                item.title = sequence.toString()
            }
        })

        holder.deleteItemImage.setOnClickListener {
            // The position is read when the click happens, so it reflects any moves made after
            // binding.
            removeTypeListener.removeType(it, holder.adapterPosition)
        }

/**expansion part*/
        holder.collapseLayout.setExpanded(adapter.selectedPosition == holder.adapterPosition)

        // The header style follows the expansion state just taken from the selection. For example,
        // with selectedPosition 3, only the row at position 3 is expanded and highlighted.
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
            // A tap on the selected row toggles it. Collapsing also clears the selection to -1, so
            // a later re-bind keeps this row closed.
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
                    adapter.selectedPosition = -1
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
                // A tap on another row moves the selection. For example, if row 2 is selected and
                // row 5 is tapped, position 2 is re-bound and collapses, then selectedPosition
                // becomes 5 and position 5 is re-bound expanded by setExpanded.
                adapter.notifyItemChanged(adapter.selectedPosition, item)
                adapter.selectedPosition = holder.adapterPosition
                adapter.notifyItemChanged(adapter.selectedPosition, item)
            }
        }

        holder.changeType.setOnClickListener {
            changeTypeListener.changeType(it, holder.adapterPosition)
        }

/**control part*/

        holder.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val radioButton: RadioButton = group.findViewById(checkedId)
            // The checked button is identified by comparing its label with string resources.
            // Either selection mode opens the response picker, but only while the item has no
            // custom responses ID yet.
            if (radioButton.text.toString() == context.getString(R.string.single_selection) ||
                radioButton.text.toString() == context.getString(R.string.multiple_selection)
            ) {
                if (item.customResponsesID.isEmpty()) {
                    context.startActivity(Intent(context, Choice_MultiChoiceActivity::class.java))
                    // This callback is registered after startActivity and stores whatever ID it
                    // later receives.
                    onChoiceQueryIDselected = object : OnChoiceQueryIDselected {
                        override fun id(id: String) {
                            item.customResponsesID = id
                        }
                    }
                }
            }
            // The two selection flags are kept mutually exclusive: setting one always clears the
            // other.
            if (radioButton.text.toString() == context.getString(R.string.single_selection)) {
                item.singleSelectionButton = radioButton.isChecked
                item.multiSelectionButton = false
            }
            if (radioButton.text.toString() == context.getString(R.string.multiple_selection)) {
                item.multiSelectionButton = radioButton.isChecked
                item.singleSelectionButton = false
            }
        }


        holder.editResponses.setOnClickListener {
            val intent = Intent(context, Choice_MultiChoiceActivity::class.java)
            // An existing ID is passed as the "customID" extra. The callback below ignores an
            // empty ID, so the stored ID is only replaced by a non-empty one.
            if (item.customResponsesID.isNotEmpty()) {
                intent.putExtra("customID", item.customResponsesID)
            }
            context.startActivity(intent)
            onChoiceQueryIDselected = (object : OnChoiceQueryIDselected {
                override fun id(id: String) {
                    if (id.isNotEmpty()) {
                        item.customResponsesID = id
                    }
                }
            })
        }


        // The mandatory flag follows the switch directly.
        holder.switchMandatory.setOnCheckedChangeListener { _, isChecked ->
            item.mandatory = isChecked
        }

        holder.setFailedResponse.setOnClickListener {

            //show failed responses selected
            if (item.customResponsesID.isNotEmpty()) {
                // The current failed responses are copied into a new list and sent as the
                // "selected" extra. The model's list is then emptied, and the callback below
                // refills it.
                val failedResponses = ArrayList<String>()
                failedResponses.clear()
                failedResponses.addAll(item.failedResponses)
                item.failedResponses.clear()
                item.failedResponses.clear()
                val intent =
                    Intent(context, SetFailedResponsesChoiceActivity::class.java).putStringArrayListExtra(
                        "selected",
                        failedResponses
                    )
                intent.putExtra("customID", item.customResponsesID)
                context.startActivity(intent)
            } else {
                // Failed responses can only be set after a custom responses ID exists.
                context.shortToast(context.getString(R.string.set_responses_first))
            }
            // This callback is registered even when only the toast was shown. When invoked, it
            // replaces the item's failed responses with the returned list.
            SetFailedResponsesChoiceActivity.onFailedSelected = object : OnFailedSelected {
                override fun responses(list: List<String>) {
                    item.failedResponses.addAll(emptyList())
                    item.failedResponses.clear()
                    item.failedResponses.addAll(list)
                }
            }

        }
    }


    /**
     * Fills the header with the title, or with the placeholder when the title is empty, copies the
     * title into the editable field, and sets the mandatory switch and both selection buttons from
     * the model's flags.
     */
    private fun setupStarted(holder: MultiChoiceViewHolder, data: MultiChoiceModel, context: Context) {
        holder.tapToEnterInformation.text = if (data.title.isEmpty()) {
            context.getString(R.string.tap_here_to_enter_information)
        } else {
            data.title
        }

        //        information
        holder.informationHolder.text = Editable.Factory.getInstance().newEditable(data.title)
        //control
        holder.switchMandatory.isChecked = data.mandatory
        holder.multipleSelectionButton.isChecked = data.multiSelectionButton
        holder.singleSelectionButton.isChecked = data.singleSelectionButton

    }
}
