/*
 * Binds one inspection question row: it restores any saved answer, wires the add-action button,
 * shows or hides the mandatory marker, builds radio buttons for the question's response set and
 * writes the chosen answer back into the QuestionModel. setupOnStart runs first. The row is then
 * added to a shared weak map, and a new shared MandatoryListener is installed that can recolour
 * every row in that map. Buttons come from fixed lists for the two built-in types, or from a Realm
 * lookup for custom ones. A checked-change listener keeps chosenResponse and buttonID in step with
 * the group.
 */
package com.norsazo.auditpro.Inspection.startInspection.helpers

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import com.norsazo.auditpro.Inspection.startInspection.MandatoryListener
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionQuestionViewHolder
import com.norsazo.auditpro.R
import com.norsazo.auditpro.createAction.CreateActionActivity
import com.norsazo.auditpro.responses.questions.QuestionResponseDB
import com.norsazo.auditpro.templates.QuestionType
import com.norsazo.auditpro.templates.models.QuestionModel
import com.norsazo.auditpro.utils.createInspectionButton
import com.norsazo.auditpro.utils.createInspectionButtonFailedResponse
import com.norsazo.auditpro.utils.useRealm
import java.util.WeakHashMap

class InspectionViewHelperQuestion {

    companion object {
        var mandatoryListener: MandatoryListener? = null
        /**
         * Keyed by view holder, so rebinding a recycled holder overwrites its old question.
         * Entries drop out once a holder is no longer strongly reachable elsewhere.
         */
        private val boundRows = WeakHashMap<InspectionQuestionViewHolder, QuestionModel>()
    }

    fun vHelp(
        holder: InspectionQuestionViewHolder,
        listItem: QuestionModel,
        context: Context
    ) {

        setupOnStart(holder, listItem, context)


        // The listener is held in the companion, so each call replaces it; it recolours every
        // bound holder (held weakly), flagging only rows still without a chosen response.
        boundRows[holder] = listItem
        mandatoryListener = object : MandatoryListener {
            override fun onMandatoryNotFilled(notFilled: Boolean) {
                for ((bound, item) in boundRows) {
                    val markerContext = bound.mandatory.context
                // A row turns the mandatory colour only when a not-filled signal arrives and it
                // still has no answer. For example, with notFilled true, a row whose
                // chosenResponse is "Yes" is reset to the default text colour.
                if (notFilled && item.chosenResponse.isEmpty()) {
                    bound.mandatory.setTextColor(
                        ContextCompat.getColor(
                            markerContext,
                            R.color.mandatory_color
                        )
                    )
                } else {
                    bound.mandatory.setTextColor(
                        ContextCompat.getColor(
                            markerContext, android.R.color.tab_indicator_text
                        )
                    )
                }
                }
            }
        }

        holder.questionTitle.text = listItem.title

        // 0: Yes/No/N/A, 1: Safe/At risk/N/A, 2: custom responses stored in Realm
        when (listItem.chosenButtonType) {
            QuestionType.YES_NO_NA -> {
                val items = listOf(
                    RadioModelText("Yes"),
                    RadioModelText("No"),
                    RadioModelText("N/A"),
                )

                items.forEachIndexed { index, item ->
                    val button = RadioButton(context)

                    // With no failed responses, every button gets the plain style.
                    if (listItem.failedResponses.isEmpty()) {
                        button.createInspectionButton(
                            textResponse = item.textResponse,
                            index = index
                        )
                    } else {
                        // With several failed responses, a button is built once per entry until a
                        // matching entry gives it the failed style, which then stays.
                        for (fail in listItem.failedResponses) {
                            if (fail == item.textResponse) {
                                button.createInspectionButtonFailedResponse(
                                    textResponse = item.textResponse,
                                    index = index
                                )
                                break
                            } else {
                                button.createInspectionButton(
                                    textResponse = item.textResponse,
                                    index = index
                                )
                            }
                        }
                    }
                    holder.radioGroup.addView(button)
                }
            }

            QuestionType.SAFE_ATRISK_NA -> {
                val items = listOf(
                    RadioModelText("Safe"),
                    RadioModelText("At risk"),
                    RadioModelText("N/A"),
                )

                items.forEachIndexed { index, item ->
                    val button = RadioButton(context)
                    // Failed responses are not consulted for this type, so these buttons always
                    // get the plain style.
                    button.createInspectionButton(
                        textResponse = item.textResponse,
                        index = index
                    )

                    holder.radioGroup.addView(button)
                }
            }

            QuestionType.CUSTOM -> {
                // Buttons come from the first stored response set whose UUID equals
                // customResponsesID. If none matches, the group is left without buttons.
                useRealm { realm ->

                    val customResponse = realm.where(QuestionResponseDB::class.java)
                        .equalTo("questionResponseUUID", listItem.customResponsesID).findFirst()

                    customResponse?.let { custom ->
                        custom.responseList.forEachIndexed { index, item ->
                            val button = RadioButton(context)
                            button.createInspectionButton(
                                textResponse = item.responseText,
                                index = index
                            )

                            holder.radioGroup.addView(button)
                        }
                    }
                }
            }
        }

        // This listener is set after the buttons exist. The restore check posted in setupOnStart
        // runs later, so it also passes through here and rewrites chosenResponse and buttonID with
        // the same button's values.
        holder.radioGroup.setOnCheckedChangeListener { group: RadioGroup, checkedIdRadio: Int ->

            val btn = group.findViewById<RadioButton>(checkedIdRadio)

            // The answer is stored as the button's displayed text, which is what the mandatory
            // listener tests for emptiness.
            listItem.chosenResponse = btn.text.toString()
            listItem.buttonID = btn.id
        }
    }

    private fun setupOnStart(
        holder: InspectionQuestionViewHolder,
        listItem: QuestionModel,
        context: Context,
    ) {


        // A buttonID of -1 means no saved answer. The check is posted so that it runs after vHelp
        // has added this row's buttons to the group.
        if (listItem.buttonID != -1) {
            holder.radioGroup.post {
                holder.radioGroup.check(listItem.buttonID)
            }
        }

        holder.addAction.setOnClickListener {
            // Each tap starts a new CreateActionActivity from the binding context, carrying this
            // question's title and ID as extras.
            context.startActivity(
                Intent(context, CreateActionActivity::class.java).apply {
                    putExtra("itemName", listItem.title)
                    putExtra("itemID", listItem.questionID)
                })
        }

        holder.addImage.setOnClickListener {}
        holder.addNote.setOnClickListener {}

        // For optional questions the marker is GONE rather than INVISIBLE, so it takes no space in
        // the row.
        if (listItem.mandatory) {
            holder.mandatory.visibility = View.VISIBLE
        } else {
            holder.mandatory.visibility = View.GONE
        }
    }

}
