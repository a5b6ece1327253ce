/*
 * Wires one question row of the template editor's list to its QuestionModel, keeping the row's
 * views and the model in step in both directions. On each bind, setupStarted first copies the
 * model's title, switches and question type into the views, and viewHolderStuff then attaches
 * listeners that write user changes back into the same model object. Expand and collapse state is
 * shared through the adapter's selectedPosition, which holds the one open row or -1 for none.
 * Failed responses, notification text and custom response IDs are set in separate activities,
 * which report back through static callback fields that this code assigns right after starting
 * each activity.
 */
package com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.widget.RadioButton
import com.elnetec.kotlinextensions.context.shortToast
import com.elnetec.kotlinextensions.views.addTextWatcher
import com.norsazo.auditpro.R
import com.norsazo.auditpro.responses.failedResponses.questions.OnFailedSelected
import com.norsazo.auditpro.responses.failedResponses.questions.SetFailedResponsesQuestionActivity
import com.norsazo.auditpro.responses.notificationResponses.OnNotificationResponseSelected
import com.norsazo.auditpro.responses.notificationResponses.SetNotificationResponse
import com.norsazo.auditpro.responses.questions.OnQuestionQueryIDselected
import com.norsazo.auditpro.responses.questions.QuestionResponsesActivity
import com.norsazo.auditpro.templates.QuestionType
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
import com.norsazo.auditpro.templates.listeners.RemoveTypeListener
import com.norsazo.auditpro.templates.models.QuestionModel
import com.norsazo.auditpro.templates.viewHolders.QuestionViewHolder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

/**
 * Holds no per-row state of its own; every row's state lives in its QuestionModel, the holder's
 * views and the adapter's selectedPosition.
 */
class ETVHQuestion {


    companion object{

        /**
         * Static, so only one pending callback exists at a time; it is replaced each time a row
         * switches to Custom, and the row that set it last receives the ID.
         */
        var onQuestionQueryIDselected: OnQuestionQueryIDselected? = null

    }

    /**
     * Called for each bind of a question row; since holders are recycled, every listener here is
     * reattached so it captures the current item and not one from an earlier bind.
     */
    fun viewHolderStuff(holder: QuestionViewHolder, item: QuestionModel, removeTypeListener: RemoveTypeListener,
        changeTypeListener: ChangeTypeListener, context: Context, adapter: EditTemplateAdapter
    ) {

        // Runs before this bind's listeners are attached.
        setupStarted(holder, item, context)

        // A long press always closes the row, whether or not it was the selected one, and consumes
        // the event by returning true.
        holder.itemView.setOnLongClickListener {
            resetTemplateButtonBackground(
                holder.changeBackgroundOnOpen,
                holder.tapToEnterInformation,
                context,
                holder.image,
                holder.collapseLayout
            )
            // Rebinds the row that was open so it draws collapsed, then clears the selection so no
            // row counts as open.
            adapter.notifyItemChanged(adapter.selectedPosition, item)
            adapter.selectedPosition = -1
            adapter.notifyItemChanged(adapter.selectedPosition, item)
            holder.collapseLayout.collapse()
            true
        }
        // Mirrors the typed text into both the collapsed label and the model title; e.g. typing
        // "Fire exits clear" sets both to that text, while deleting everything stores "" and
        // brings back the placeholder prompt.
        holder.informationHolder.addTextWatcher { charSequence, _, _, _ ->

            if (charSequence.toString().isEmpty()) {
                holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
                item.title = ""
            } else {
                holder.tapToEnterInformation.text = charSequence.toString()
                item.title = charSequence.toString()
            }
        }

        // Passes the current adapter position, read at click time, so the right row is removed
        // even after earlier rows were added or removed.
        holder.deleteItemImage.setOnClickListener {
            removeTypeListener.removeType(it, holder.adapterPosition)
        }


        // The expanded state is worked out from the adapter's selection on every bind, which is
        // what makes the notifyItemChanged calls in the click handlers open or close rows.
        holder.collapseLayout.setExpanded(adapter.selectedPosition == holder.adapterPosition)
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
        // A tap on the selected row toggles it in place; a tap on any other row moves the
        // selection. For example, with row 3 open, tapping row 5 rebinds row 3, sets the selection
        // to 5 and rebinds row 5, so row 3 collapses and row 5 expands.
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
                    // Clearing the selection after collapsing means a later tap on this row takes
                    // the other branch and reopens it through a rebind.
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
                // Rebinding the old row before the selection changes lets its bind see that it is
                // no longer selected.
                adapter.notifyItemChanged(adapter.selectedPosition, item)
                adapter.selectedPosition = holder.adapterPosition
                adapter.notifyItemChanged(adapter.selectedPosition, item)
            }
        }
        holder.changeType.setOnClickListener {
            changeTypeListener.changeType(it, holder.adapterPosition)

        }

        // Only writes the model; nothing else on the row depends on the mandatory flag.
        holder.switchMandatory.setOnCheckedChangeListener { _, isChecked ->
            item.mandatory = isChecked
        }
        // The three known types each open the failed-responses picker with the type and the
        // current failed responses under "selected"; any other type only shows a prompt to set
        // responses first.
        holder.setFailedResponse.setOnClickListener {
            when (item.chosenButtonType) {
                QuestionType.YES_NO_NA -> {
                    // The current selection is copied out before the model list is cleared, so the
                    // picker can show it while the model waits for the new result.
                    val tempArray = arrayListOf<String>()
                    tempArray.clear()
                    //save to temp
                    tempArray.addAll(item.failedResponses)
                    //clear from main
                    item.failedResponses.clear()
                    //set up intent and start it
                    context.startActivity(
                        Intent(
                            context,
                            SetFailedResponsesQuestionActivity::class.java
                        )
                        .putExtra("type", QuestionType.YES_NO_NA)
                        .putStringArrayListExtra("selected", tempArray)
                    )
                    //set up listener.
                    SetFailedResponsesQuestionActivity.onFailedSelected = object : OnFailedSelected {
                        // Replaces the model's failed responses with the list the picker returns,
                        // so no old entries remain.
                        override fun responses(list: List<String>) {
                            //clear main
                            item.failedResponses.addAll(arrayListOf())
                            item.failedResponses.clear()
                            //add changes
                            item.failedResponses.addAll(list)
                        }

                    }
                }
                // Same flow as Yes/No/N/A, with the picker told which response set to show through
                // the "type" extra.
                QuestionType.SAFE_ATRISK_NA -> {
                    val tempArray = arrayListOf<String>()
                    tempArray.clear()
                    //save to temp
                    tempArray.addAll(item.failedResponses)
                    //clear from main
                    item.failedResponses.clear()
                    item.failedResponses.clear()
                    //set up intent and start it
                    context.startActivity(
                        Intent(
                            context,
                            SetFailedResponsesQuestionActivity::class.java
                        )
                        .putExtra("type", QuestionType.SAFE_ATRISK_NA)
                        .putStringArrayListExtra("selected", tempArray)
                    )
                    //set up listener
                    SetFailedResponsesQuestionActivity.onFailedSelected = object : OnFailedSelected {
                        // Replaces the stored failed responses with the returned list.
                        override fun responses(list: List<String>) {
                            item.failedResponses.addAll(arrayListOf())
                            item.failedResponses.clear()
                            item.failedResponses.addAll(list)
                        }

                    }
                }
                // Custom responses need a chosen response set; without customResponsesID the toast
                // is shown and failedResponses is left as it was.
                QuestionType.CUSTOM -> {
                    if (item.customResponsesID.isEmpty()) {
                        context.shortToast(context.getString(R.string.set_responses_first))
                    } else {
                        val tempArray = arrayListOf<String>()
                        tempArray.clear()
                        //save to temp
                        tempArray.addAll(item.failedResponses)
                        //clear from main
                        item.failedResponses.clear()
                        item.failedResponses.clear()
                        //set up intent and start it
                        context.startActivity(
                            Intent(
                                context,
                                SetFailedResponsesQuestionActivity::class.java
                            )
                            .putExtra("type", QuestionType.CUSTOM).putExtra("queryID", item.customResponsesID)
                            .putStringArrayListExtra("selected", tempArray)
                        )
                        //set up listener
                        SetFailedResponsesQuestionActivity.onFailedSelected = object : OnFailedSelected {
                            // Replaces the stored failed responses with the returned list.
                            override fun responses(list: List<String>) {
                                item.failedResponses.addAll(arrayListOf())
                                item.failedResponses.clear()
                                item.failedResponses.addAll(list)
                            }

                        }
                    }
                }
                else -> {
                    context.shortToast(context.getString(R.string.set_responses_first))
                }
            }
        }

        // The flag is stored on both check and uncheck, but the notification picker opens only
        // when the switch turns on; turning it off keeps the stored notification text.
        holder.enableNotificationSwitch.setOnCheckedChangeListener { _, isChecked ->
            item.notificationEnabled = isChecked
            if (isChecked){
                when (item.chosenButtonType) {
                    QuestionType.YES_NO_NA -> {
                        context.startActivity(
                            Intent(
                                context,
                                SetNotificationResponse::class.java
                            ).putExtra("type", QuestionType.YES_NO_NA)
                        )
                        // Assigned after startActivity, which returns before the new activity
                        // runs, so the callback is in place by the time a choice is made.
                        SetNotificationResponse.onNotificationResponseSelected = object :
                            OnNotificationResponseSelected {
                            // Stores the chosen response text as the one that triggers the
                            // notification.
                            override fun forNotification(notificationText: String) {
                                item.notificationForResponse =""
                                item.notificationForResponse = notificationText
                            }
                        }
                    }
                    QuestionType.SAFE_ATRISK_NA -> {
                        context.startActivity(
                            Intent(
                                context,
                                SetNotificationResponse::class.java
                            ).putExtra("type", QuestionType.SAFE_ATRISK_NA)
                        )
                        SetNotificationResponse.onNotificationResponseSelected = object :
                            OnNotificationResponseSelected {
                            override fun forNotification(notificationText: String) {
                                item.notificationForResponse =""
                                item.notificationForResponse = notificationText
                            }
                        }
                    }
                    // As with failed responses, Custom needs a response set ID before a
                    // notification response can be picked.
                    QuestionType.CUSTOM -> {
                        if (item.customResponsesID.isEmpty()) {
                            context.shortToast(context.getString(R.string.set_responses_first))
                        } else {
                            context.startActivity(
                                Intent(
                                    context,
                                    SetNotificationResponse::class.java
                                ).putExtra("type", QuestionType.CUSTOM).putExtra(
                                    "queryID", item.customResponsesID
                                )
                            )
                            SetNotificationResponse.onNotificationResponseSelected = object :
                                OnNotificationResponseSelected {
                                override fun forNotification(notificationText: String) {
                                    item.notificationForResponse =""
                                    item.notificationForResponse = notificationText
                                }


                            }
                        }
                    }
                    else -> {
                        // Types without a response set only show the prompt, while
                        // notificationEnabled stays true from the line above.
                        context.shortToast(context.getString(R.string.set_responses_first))

                    }
                }
            }
        }

        // Maps the checked button's label to a question type by comparing it against the string
        // resources.
        holder.radioGroupQuestion.setOnCheckedChangeListener { group, i ->
            val selectedRadio = group.findViewById<RadioButton>(i)
            val chosenText = selectedRadio.text.toString()
            when{
                chosenText == context.getString(R.string.yes_no_n_a) -> {
                    item.chosenButtonType = QuestionType.YES_NO_NA
                    // Switching type resets the notification text and failed responses, since they
                    // were picked from the old type's responses; unchecking the switch also runs
                    // the listener above, which sets notificationEnabled to false.
                    item.notificationForResponse = ""
                    holder.enableNotificationSwitch.isChecked = false
                    item.failedResponses.clear()

                }
                chosenText == context.getString(R.string.safe_at_risk_n_a) -> {
                    item.chosenButtonType = QuestionType.SAFE_ATRISK_NA
                    item.notificationForResponse = ""
                    holder.enableNotificationSwitch.isChecked = false
                    item.failedResponses.clear()
                }
                chosenText == context.getString(R.string.custom) -> {
                    item.chosenButtonType = QuestionType.CUSTOM
                    item.notificationForResponse = ""
                    holder.enableNotificationSwitch.isChecked = false
                    item.failedResponses.clear()
                }
            }
            // Checked after the when, so if the label matched none of the three, the earlier type
            // decides whether the custom responses screen opens.
            if (item.chosenButtonType == QuestionType.CUSTOM) {
                context.startActivity(Intent(context, QuestionResponsesActivity::class.java).apply {
                    // pass the already chosen responses ID, if there is one
                    if (item.customResponsesID.isNotEmpty())
                        putExtra("customID", item.customResponsesID)
                })

                // An empty ID is ignored, so the row keeps any response set it had.
                onQuestionQueryIDselected = object : OnQuestionQueryIDselected {
                    override fun id(id: String) {
                        if (id.isNotEmpty())
                            item.customResponsesID = id
                    }
                }
            }

        }
    }

    /**
     * Fills the row's views from the model before any of this bind's listeners are attached.
     */
    private fun setupStarted(holder: QuestionViewHolder, item: QuestionModel, context: Context) {
        // Both branches put the title into the edit field; only the collapsed label differs,
        // showing the placeholder prompt while the title is empty.
        if (item.title.isEmpty()) {
            holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
            holder.informationHolder.text = Editable.Factory.getInstance().newEditable(item.title)
        } else {
            holder.tapToEnterInformation.text = item.title
            holder.informationHolder.text = Editable.Factory.getInstance().newEditable(item.title)
        }


        holder.enableNotificationSwitch.isChecked = item.notificationEnabled

        holder.switchMandatory.isChecked = item.mandatory
        // Any other type checks none of the three buttons, leaving the radio group as it was.
        when (item.chosenButtonType){
            QuestionType.YES_NO_NA ->{
                 holder.yesNoNa.isChecked = true
            }
            QuestionType.SAFE_ATRISK_NA ->{
                holder.safeAtRiskNa.isChecked = true

            }
            QuestionType.CUSTOM ->{
                holder.customButton.isChecked=true
            }
        }
    }



}
