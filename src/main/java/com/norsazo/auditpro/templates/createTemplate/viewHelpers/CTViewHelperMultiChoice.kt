/*
 * Binds one multiple-choice question row of the template-creation list to its MultiChoiceModel,
 * and writes each edit straight into that model: title, selection mode, mandatory flag, response
 * set and failed responses. Expansion state lives in the adapter's selectedPosition. Moving the
 * selection notifies the old and new positions, so both rows rebind through viewHolderStuff.
 * Results from the response-picker and failed-response screens come back through static callbacks.
 * These callbacks are replaced each time one of those screens is launched, so the result goes to
 * whichever item launched last.
 */
package com.norsazo.auditpro.templates.createTemplate.viewHelpers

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
import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
import com.norsazo.auditpro.templates.listeners.RemoveTypeListener
import com.norsazo.auditpro.templates.models.MultiChoiceModel
import com.norsazo.auditpro.templates.viewHolders.MultiChoiceViewHolder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

class CTViewHelperMultiChoice {

    /**
     * Called on each bind. It fills the views from the model first through setupStarted, then
     * attaches listeners that capture this holder and this item.
     */
    fun viewHolderStuff(holder: MultiChoiceViewHolder, item: MultiChoiceModel, removeTypeListener: RemoveTypeListener, changeTypeListener: ChangeTypeListener, adapterCreate: CreateTemplateAdapter, context: Context) {

        setupStarted(holder,item,context)

        // Long press collapses this row and clears the selection. The previously selected position
        // is notified so it rebinds unhighlighted, and selectedPosition becomes -1.
        holder.itemView.setOnLongClickListener {
            resetTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            adapterCreate.selectedPosition = -1
            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            holder.collapseLayout.collapse()
            true
        }
        // Keeps the header and the model title in step. Clearing the field shows the placeholder
        // and stores an empty title, while typing "Fire exits" sets both the header and item.title
        // to "Fire exits".
        holder.informationHolder.addTextWatcher(onTextChanged = { text, _, _, _ ->
            if (text.toString().isEmpty()) {
                holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
                item.title = ""
            } else {
                holder.tapToEnterInformation.text = text.toString()
                item.title = text.toString()
            }
        })

        holder.deleteItemImage.setOnClickListener {
            removeTypeListener.removeType(it, holder.adapterPosition)
        }

        // Expansion is recomputed from selectedPosition on every bind, and the background styling
        // follows it, so a recycled holder never keeps a stale expanded look.
        holder.collapseLayout.setExpanded(adapterCreate.selectedPosition == holder.adapterPosition)

        if (holder.collapseLayout.isExpanded) {
            setTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
        } else {
            resetTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
        }

        // Tapping the selected row toggles it, and collapsing also sets selectedPosition to -1.
        // Tapping any other row moves the selection instead: both positions are notified, and the
        // rebinding expands the new row through the check above.
        holder.itemView.setOnClickListener {
            if (holder.adapterPosition == adapterCreate.selectedPosition) {
                if (holder.collapseLayout.isExpanded) {
                    holder.collapseLayout.collapse()
                    resetTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
                    adapterCreate.selectedPosition = -1
                } else {
                    holder.collapseLayout.expand()
                    setTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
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

        // The pressed button is identified by comparing its label with the localized strings.
        // Either mode needs a response set, so the picker opens when customResponsesID is empty
        // and its callback stores the returned id. The two flags stay mutually exclusive: choosing
        // single clears multiSelectionButton, and choosing multiple clears singleSelectionButton.
        holder.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val radio: RadioButton = group.findViewById(checkedId)
            if (radio.text.toString() == context.getString(R.string.single_selection) || radio.text.toString() == context.getString(R.string.multiple_selection)) {
                if (item.customResponsesID.isEmpty()) {
                    context.startActivity(Intent(context, Choice_MultiChoiceActivity::class.java))
                    onChoiceQueryIDselected = object : OnChoiceQueryIDselected {
                        override fun id(id: String) {
                            item.customResponsesID = id
                        }
                    }
                }
            }
            if (radio.text.toString() == context.getString(R.string.single_selection)) {
                item.singleSelectionButton = radio.isChecked
                item.multiSelectionButton = false
            }
            if (radio.text.toString() == context.getString(R.string.multiple_selection)) {
                item.multiSelectionButton = radio.isChecked
                item.singleSelectionButton = false
            }
        }

        // Passes the current set id as "customID" when one exists, so the picker can open that
        // set. An empty id returned from the picker leaves the stored id unchanged.
        holder.editResponses.setOnClickListener {
            val intent = Intent(context, Choice_MultiChoiceActivity::class.java)
            if (item.customResponsesID.isNotEmpty()) {
                intent.putExtra("customID", item.customResponsesID)
            }
            context.startActivity(intent)
            onChoiceQueryIDselected = object : OnChoiceQueryIDselected {
                override fun id(id: String) {

                    if (id.isNotEmpty()) {
                        item.customResponsesID = id
                    }
                }
            }

        }
        holder.switchMandatory.setOnCheckedChangeListener { _, isChecked ->
            item.mandatory = isChecked
        }

        // Failed responses can be chosen only after a response set exists; otherwise a toast asks
        // for responses first. The current list is copied into the "selected" extra and the
        // model's list is emptied. The callback then refills the list with whatever the screen
        // returns.
        holder.setFailedResponse.setOnClickListener {
            if (item.customResponsesID.isNotEmpty()) {
                val failed = ArrayList<String>()
                failed.clear()
                failed.addAll(item.failedResponses)
                item.failedResponses.clear()
                item.failedResponses.clear()

                val intent = Intent(context, SetFailedResponsesChoiceActivity::class.java)
                intent.putStringArrayListExtra("selected", failed)
                intent.putExtra("customID", item.customResponsesID)
                context.startActivity(intent)
            } else {
                context.shortToast(context.getString(R.string.set_responses_first))

            }
            SetFailedResponsesChoiceActivity.onFailedSelected = object :
                    OnFailedSelected {
                override fun responses(list: List<String>) {
                    item.failedResponses.addAll(emptyList())
                    item.failedResponses.clear()
                    item.failedResponses.addAll(list)
                }
            }
        }
    }
    /**
     * One slot shared by every row. Each launch of the picker overwrites it, so only the item that
     * launched most recently receives the chosen id.
     */
    companion object{
       // Receives the id of the response set picked in Choice_MultiChoiceActivity
       var onChoiceQueryIDselected:OnChoiceQueryIDselected?=null
    }
    /**
     * Shows the stored title, or the placeholder when the title is empty, and loads the same title
     * into the edit field and the mandatory state into the switch.
     */
    private fun setupStarted(holder: MultiChoiceViewHolder, item: MultiChoiceModel, context: Context) {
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
