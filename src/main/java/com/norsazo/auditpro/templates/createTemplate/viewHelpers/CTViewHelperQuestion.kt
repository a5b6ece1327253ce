/*
 * Binds one question row of the template editor to its QuestionModel and writes every edit
 * straight back into that model. viewHolderStuff first fills the views from the model through
 * setupStarted, then attaches listeners for the title, delete, type change, mandatory flag, failed
 * responses, notifications and response type. The adapter's selectedPosition is shared state: only
 * the row whose position equals it is drawn expanded, and -1 means none. Screens for failed,
 * notification and custom responses are started as activities, and their results come back through
 * static callback fields that each launch replaces.
 */
package com.norsazo.auditpro.templates.createTemplate.viewHelpers

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import com.elnetec.kotlinextensions.context.shortToast
import com.elnetec.kotlinextensions.views.addTextWatcher
import com.elnetec.kotlinextensions.views.setTheText
import com.norsazo.auditpro.R
import com.norsazo.auditpro.responses.failedResponses.questions.OnFailedSelected
import com.norsazo.auditpro.responses.failedResponses.questions.SetFailedResponsesQuestionActivity
import com.norsazo.auditpro.responses.notificationResponses.OnNotificationResponseSelected
import com.norsazo.auditpro.responses.notificationResponses.SetNotificationResponse
import com.norsazo.auditpro.responses.questions.OnQuestionQueryIDselected
import com.norsazo.auditpro.responses.questions.QuestionResponsesActivity
import com.norsazo.auditpro.templates.QuestionType
import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
import com.norsazo.auditpro.templates.listeners.RemoveTypeListener
import com.norsazo.auditpro.templates.models.QuestionModel
import com.norsazo.auditpro.templates.viewHolders.QuestionViewHolder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

/**
 * Holds no state of its own. The only shared state is the companion callback and the adapter's
 * selectedPosition.
 */
class CTViewHelperQuestion {

    /**
     * Called on each bind of a holder. A recycled holder gets new click and check listeners for
     * the current item, so model writes go to the item bound last.
     */
    fun viewHolderStuff(
        holder: QuestionViewHolder, item: QuestionModel, removeTypeListener: RemoveTypeListener,
        changeTypeListener: ChangeTypeListener,
        context: Context, adapterCreate: CreateTemplateAdapter
    ) {
        // Runs before this call attaches its own listeners, so values pushed into the switches and
        // radio buttons here are not handled by the listeners set below.
        setupStarted(holder, item, context)
        holder.itemView.setOnLongClickListener {
            resetTemplateButtonBackground(
                holder.changeBackgroundOnOpen,
                holder.tapToEnterInformation,
                context,
                holder.image,
                holder.collapseLayout
            )
            // Clears the selection so that no row stays expanded. Example: with selectedPosition
            // 3, row 3 is notified and redrawn collapsed, and then selectedPosition becomes -1.
            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            adapterCreate.selectedPosition = -1
            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            holder.collapseLayout.collapse()

            true
        }
        holder.informationHolder.addTextWatcher(onTextChanged = { char, start, before, count ->
            when {
                // An empty field shows the hint string in the header but stores an empty title, so
                // the hint text never reaches the model.
                char.toString().isEmpty() -> {
                    holder.tapToEnterInformation.text =
                        context.getString(R.string.tap_here_to_enter_information)
                    item.title = ""
                }
                else -> {
                    holder.tapToEnterInformation.text = char.toString()
                    item.title = char.toString()
                }

            }

        })

        // Passes the live adapterPosition at click time rather than the position at bind time, so
        // the index stays right after rows move.
        holder.deleteItemImage.setOnClickListener {
            removeTypeListener.removeType(it, holder.adapterPosition)
        }

        // Expansion is recomputed from selectedPosition on every bind, so a recycled holder does
        // not keep the expanded state of the row it showed before.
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
                    // Expanding keeps selectedPosition as it is, because it already equals this
                    // row.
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
                // Passing item as the payload gives a partial rebind of the old and the new
                // positions instead of a full refresh.
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
                adapterCreate.selectedPosition = holder.adapterPosition
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            }
        }

        holder.changeType.setOnClickListener {
            changeTypeListener.changeType(it, holder.adapterPosition)
        }

        holder.switchMandatory.setOnCheckedChangeListener { _, b ->
            item.mandatory = b
        }

        // Each branch copies the current failed responses into the "selected" extra and then
        // empties the model's list. Until the callback runs, item.failedResponses stays empty, and
        // the callback replaces it with the list it is given.
        holder.setFailedResponse.setOnClickListener {
            // Only the three known types open the picker. Any other type shows the "set responses
            // first" toast.
            when (item.chosenButtonType) {
                QuestionType.YES_NO_NA -> {
                    val failed = arrayListOf<String>()
                    failed.clear()
                    failed.addAll(item.failedResponses)
                    item.failedResponses.clear()
                    val fail = Intent(context, SetFailedResponsesQuestionActivity::class.java)
                    fail.putExtra("type", QuestionType.YES_NO_NA)
                    fail.putStringArrayListExtra("selected", failed)
                    context.startActivity(fail)
                    // The callback is stored in a static field on the activity, so each launch
                    // replaces it and only the item from the latest launch receives the result.
                    SetFailedResponsesQuestionActivity.onFailedSelected = object :
                        OnFailedSelected {
                        override fun responses(list: List<String>) {
                            item.failedResponses.addAll(emptyList())
                            item.failedResponses.clear()
                            item.failedResponses.addAll(list)
                        }

                    }

                }
                QuestionType.SAFE_ATRISK_NA -> {
                    val failed = arrayListOf<String>()
                    failed.clear()
                    failed.addAll(item.failedResponses)
                    item.failedResponses.clear()
                    item.failedResponses.clear()
                    val fail = Intent(context, SetFailedResponsesQuestionActivity::class.java)
                    fail.putExtra("type", QuestionType.SAFE_ATRISK_NA)
                    fail.putStringArrayListExtra("selected", failed)
                    context.startActivity(fail)
                    SetFailedResponsesQuestionActivity.onFailedSelected = object :
                        OnFailedSelected {
                        override fun responses(list: List<String>) {
                            item.failedResponses.addAll(emptyList())
                            item.failedResponses.clear()
                            item.failedResponses.addAll(list)

                        }

                    }

                }
                // A custom type needs a saved response set first. Without customResponsesID the
                // picker has nothing to load, so a toast is shown and nothing is launched.
                QuestionType.CUSTOM -> {
                    if (item.customResponsesID.isEmpty()) {
                        context.shortToast(context.getString(R.string.set_responses_first))
                        return@setOnClickListener
                    }

                    val failed = arrayListOf<String>()
                    failed.clear()
                    failed.addAll(item.failedResponses)
                    item.failedResponses.clear()
                    item.failedResponses.clear()
                    val fail = Intent(context, SetFailedResponsesQuestionActivity::class.java)
                    fail.putExtra("type", QuestionType.CUSTOM)
                    // Only the custom branch sends "queryID", so the picker can load that response
                    // set. The fixed types send "type" alone.
                    fail.putExtra("queryID", item.customResponsesID)
                    fail.putStringArrayListExtra("selected", failed)
                    context.startActivity(fail)
                    SetFailedResponsesQuestionActivity.onFailedSelected = object :
                        OnFailedSelected {
                        override fun responses(list: List<String>) {
                            item.failedResponses.addAll(emptyList())
                            item.failedResponses.clear()
                            item.failedResponses.addAll(list)
                        }

                    }

                }
                else -> {
                    context.shortToast(context.getString(R.string.set_responses_first))
                }
            }
        }

        // The flag is stored for both states, but a screen opens only when the switch is turned
        // on. Turning it off leaves notificationForResponse as it was.
        holder.enableNotificationSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            item.notificationEnabled = isChecked
            if (isChecked) {
                when (item.chosenButtonType) {
                    QuestionType.YES_NO_NA -> {
                        val notification = Intent(context, SetNotificationResponse::class.java)
                        notification.putExtra("type", QuestionType.YES_NO_NA)
                        context.startActivity(notification)
                        SetNotificationResponse.onNotificationResponseSelected = object :
                            OnNotificationResponseSelected {
                            // The result overwrites any earlier notification response for this
                            // item.
                            override fun forNotification(notificationText: String) {
                                item.notificationForResponse = ""

                                item.notificationForResponse = notificationText
                            }

                        }

                    }
                    QuestionType.SAFE_ATRISK_NA -> {
                        val notification = Intent(context, SetNotificationResponse::class.java)
                        notification.putExtra("type", QuestionType.SAFE_ATRISK_NA)
                        context.startActivity(notification)
                        SetNotificationResponse.onNotificationResponseSelected = object :
                            OnNotificationResponseSelected {
                            override fun forNotification(notificationText: String) {
                                item.notificationForResponse = ""

                                item.notificationForResponse = notificationText
                            }

                        }

                    }
                    // As with failed responses, a custom type with no saved response set shows a
                    // toast and opens nothing. notificationEnabled has already been set to true at
                    // this point.
                    QuestionType.CUSTOM -> {
                        if (item.customResponsesID.isEmpty()) {
                            context.shortToast(context.getString(R.string.set_responses_first))
                            return@setOnCheckedChangeListener
                        }

                        val notification = Intent(context, SetNotificationResponse::class.java)
                        notification.putExtra("type", QuestionType.CUSTOM)
                        notification.putExtra("queryID", item.customResponsesID)
                        context.startActivity(notification)
                        // Each launch replaces this shared static callback, so only the latest
                        // item receives the chosen text.
                        SetNotificationResponse.onNotificationResponseSelected = object :
                            OnNotificationResponseSelected {
                            override fun forNotification(notificationText: String) {
                                item.notificationForResponse = ""

                                item.notificationForResponse = notificationText
                            }

                        }

                    }
                    else -> {
                        context.shortToast(context.getString(R.string.set_responses_first))
                    }
                }

            }
        }
        // The chosen type is found by comparing the button's displayed text with string resources.
        // Text that matches none of the three leaves chosenButtonType unchanged.
        holder.radioGroupQuestion.setOnCheckedChangeListener { group, checkedId ->
            val selectedRadioButton = group.findViewById<View>(checkedId) as RadioButton
            val selectedText = selectedRadioButton.text.toString()

            // Choosing a type clears the notification response and the failed responses, because
            // values set for one response set do not apply to another. Unchecking the switch also
            // fires its listener, which sets notificationEnabled to false.
            if (selectedText == context.getString(R.string.yes_no_n_a)) {
                item.chosenButtonType = QuestionType.YES_NO_NA
                item.notificationForResponse = ""
                holder.enableNotificationSwitch.isChecked = false
                item.failedResponses.clear()
                item.failedResponses.addAll(emptyList())
            } else if (selectedText == context.getString(R.string.safe_at_risk_n_a)) {
                item.chosenButtonType = QuestionType.SAFE_ATRISK_NA
                item.notificationForResponse = ""
                holder.enableNotificationSwitch.isChecked = false
                item.failedResponses.clear()
                item.failedResponses.addAll(emptyList())
            } else if (selectedText == context.getString(R.string.custom)) {
                item.chosenButtonType = QuestionType.CUSTOM
                item.notificationForResponse = ""
                holder.enableNotificationSwitch.isChecked = false
                item.failedResponses.clear()
                item.failedResponses.addAll(emptyList())
            }

            // This check reads the model rather than the branch above, so it also runs when the
            // text matched nothing and the type was already CUSTOM.
            if (item.chosenButtonType == QuestionType.CUSTOM) {
                val startCustomResponses =
                    Intent(context, QuestionResponsesActivity::class.java)
                // An existing response-set ID is passed as "customID" so the screen can open it
                // for editing. Without it, the screen is opened with no ID.
                if (item.customResponsesID.isNotEmpty()) {
                    startCustomResponses.putExtra("customID", item.customResponsesID)

                }
                context.startActivity(startCustomResponses)

                // An empty ID is ignored, so the item keeps any response set it already had.
                onQuestionQueryIDselected = object : OnQuestionQueryIDselected {
                    override fun id(id: String) {
                        if (id.isNotEmpty()) {
                            item.customResponsesID = id
                        }
                    }
                }
            }


        }

    }

    /**
     * Holds at most one pending custom-responses callback for the whole app. Each custom selection
     * overwrites it.
     */
    companion object {
        /**
         * Assigned only in the radio group listener above. It stays null until a custom type is
         * chosen.
         */
        var onQuestionQueryIDselected: OnQuestionQueryIDselected? = null
    }

    /**
     * Pushes the model into the views. Both title branches put item.title into the edit field, and
     * only the header text differs, showing the hint when the title is empty.
     */
    private fun setupStarted(holder: QuestionViewHolder, item: QuestionModel, context: Context) {
        when {
            item.title.isEmpty() -> {
                holder.tapToEnterInformation.text =
                    context.getString(R.string.tap_here_to_enter_information)
                holder.informationHolder.setTheText(item.title)
            }
            else -> {
                holder.tapToEnterInformation.text = item.title
                holder.informationHolder.setTheText(item.title)
            }
        }
        holder.enableNotificationSwitch.isChecked = item.notificationEnabled
        holder.switchMandatory.isChecked = item.mandatory


        // The `when` has no else branch, so a type other than these three checks no radio button,
        // and the button checked by an earlier bind stays as it was.
        when (item.chosenButtonType) {
            QuestionType.YES_NO_NA -> {
                holder.yesNoNa.isChecked = true
            }
            QuestionType.SAFE_ATRISK_NA -> {
                holder.safeAtRiskNa.isChecked = true
            }
            QuestionType.CUSTOM -> {
                holder.customButton.isChecked = true
            }
        }


    }


}
