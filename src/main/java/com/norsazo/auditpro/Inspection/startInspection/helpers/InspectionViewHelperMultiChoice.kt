/*
 * Binds one multiple-choice inspection row: it shows the saved answers as chips, shows or hides
 * the mandatory marker, and wires the row's buttons. vHelp first calls setupOnStart to restore
 * chips and marker visibility from the model, then records the row in a shared weak map and
 * replaces the shared mandatory listener, which recolours every recorded row. Tapping the
 * select-responses view opens a single- or multi-choice bottom sheet keyed by customResponsesID
 * and stores a callback in the companion. When that callback is invoked with the chosen items, it
 * rewrites listItem.selectedResponses and rebuilds the chips. The action button opens
 * CreateActionActivity with the row title.
 */
package com.norsazo.auditpro.Inspection.startInspection.helpers

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.elnetec.kotlinextensions.context.shortToast
import com.norsazo.auditpro.Inspection.startInspection.MandatoryListener
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionMultiChoiceViewHolder
import com.norsazo.auditpro.R
import com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.OnDialogMultiChoiceListSubmitted
import com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.OnDialogSingleChoiceListSubmitted
import com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.multiChoiceInspectionSelection.MultiChoiceBottomSheetDialog
import com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel
import com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.singleChoiceInspectionSelection.SingleChoiceBottomSheetDialog
import com.norsazo.auditpro.createAction.CreateActionActivity
import com.norsazo.auditpro.templates.models.MultiChoiceModel
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import java.util.WeakHashMap

/**
 * Holds no per-instance state; everything that must outlive a single bind lives in the companion
 * object.
 */
class InspectionViewHelperMultiChoice {

    /**
     * These listeners are shared by every instance, so each bind or click overwrites the previous
     * one; the choice callbacks reach only the most recently assigned row, while mandatoryListener
     * recolours every row in boundRows.
     */
    companion object {
        var mandatoryListener: MandatoryListener? = null
        /**
         * Keyed by holder, so binding the same holder again replaces its item instead of adding a
         * second entry; entries drop out once a holder is no longer strongly reachable.
         */
        private val boundRows = WeakHashMap<InspectionMultiChoiceViewHolder, MultiChoiceModel>()
        var onDialogSingleChoiceListSubmitted: OnDialogSingleChoiceListSubmitted? = null
        var onDialogMultiChoiceListSubmitted: OnDialogMultiChoiceListSubmitted? = null
    }


    /**
     * Binds one row and has to run on every bind, because each call reassigns the click listeners
     * and the shared mandatoryListener with closures over this holder and listItem.
     */
    fun vHelp(holder: InspectionMultiChoiceViewHolder, listItem: MultiChoiceModel, context: Context) {

        // Runs before the listeners are attached, so restored chips and marker visibility reflect
        // the item as stored before any new interaction.
        setupOnStart(holder, listItem, context)


        // Reassigned on every bind, but the listener recolours every bound row (holders held
        // weakly); only rows with no selected response get the mandatory colour.
        boundRows[holder] = listItem
        mandatoryListener = object : MandatoryListener {
            override fun onMandatoryNotFilled(enableListener: Boolean) {
                for ((bound, item) in boundRows) {
                    val markerContext = bound.mandatory.context
                // For example, with enableListener true, a row with two selected responses takes
                // the false branch and keeps the default colour, while a row with none takes the
                // mandatory colour.
                when (enableListener && item.selectedResponses.isEmpty()) {
                    true -> {
                        bound.mandatory.setTextColor(
                            ContextCompat.getColor(
                                markerContext,
                                R.color.mandatory_color
                            )
                        )
                    }

                    // Also reached for every row when enableListener is false, so a single call
                    // with false resets all markers to the default text colour.
                    false -> {
                        bound.mandatory.setTextColor(
                            ContextCompat.getColor(
                                markerContext,
                                android.R.color.tab_indicator_text
                            )
                        )
                    }
                }
                }
            }
        }

        //set text
        holder.multiChoiceTitle.text = listItem.title

        holder.selectResponses.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // Shows only a toast; both checks that follow are then false, so no dialog opens.
                if (listItem.singleSelectionButton == false && listItem.multiSelectionButton == false) {
                    context.shortToast(context.getString(R.string.no_responses_selected))
                }

                if (listItem.singleSelectionButton) {
                    val singleChoiceBottomSheetDialog = SingleChoiceBottomSheetDialog()
                    singleChoiceBottomSheetDialog.arguments =
                        bundleOf("queryChoiceID" to listItem.customResponsesID)
                    // Requires context to be an AppCompatActivity; any other Context makes this
                    // cast throw ClassCastException.
                    singleChoiceBottomSheetDialog.show(
                        (context as AppCompatActivity).supportFragmentManager,
                        ""
                    )
                    // Assigned right after the dialog is shown, capturing this holder and
                    // listItem, so a submission updates whichever row opened a sheet most
                    // recently.
                    onDialogSingleChoiceListSubmitted =
                        object : OnDialogSingleChoiceListSubmitted {
                            override fun onSubmit(selectedItem: ArrayList<SharedChoiceModel>) {
                                // An empty submission hides and clears the chips and also clears
                                // listItem.selectedResponses, so the old answers do not come
                                // back on the next bind.
                                if (selectedItem.isEmpty()) {
                                    listItem.selectedResponses.clear()
                                    holder.selectedResponsesLayout.visibility = View.GONE
                                    holder.selectedResponsesLayout.removeAllViews()
                                } else {
                                    // Clearing before addAll replaces the answers instead of
                                    // appending, so a stored [A, B] followed by a submission of
                                    // [C] leaves [C].
                                    listItem.selectedResponses.clear()
                                    listItem.selectedResponses.addAll(selectedItem)

                                    holder.selectedResponsesLayout.visibility = View.VISIBLE
                                    // Removing the old views first means repeated submissions
                                    // leave one ChipGroup in the layout rather than stacking
                                    // groups.
                                    holder.selectedResponsesLayout.removeAllViews()

                                    val chipGroup =
                                        ChipGroup(
                                            context
                                        )

                                    holder.selectedResponsesLayout.addView(chipGroup)
                                    //clear views before editing
                                    chipGroup.removeAllViews()



                                    // Chips are added in the order of the submitted list, so the
                                    // displayed order matches the selection order.
                                    for ((chipIndex, chipModel) in selectedItem.withIndex()) {
                                        var chip = Chip(context)
                                        chip.text = chipModel.text
                                        chipGroup.addView(chip, chipIndex)
                                    }
                                }
                            }
                        }
                }

                if (listItem.multiSelectionButton) {
                    val multiChoiceBottomSheetDialog = MultiChoiceBottomSheetDialog()
                    multiChoiceBottomSheetDialog.arguments =
                        bundleOf("queryChoiceID" to listItem.customResponsesID)
                    multiChoiceBottomSheetDialog.show(
                        (context as AppCompatActivity).supportFragmentManager,
                        ""
                    )
                    // Mirrors the single-choice callback: an empty list clears the answers and
                    // hides the chips, and any other list replaces the answers and rebuilds the
                    // chips.
                    onDialogMultiChoiceListSubmitted = object : OnDialogMultiChoiceListSubmitted {
                        override fun onSubmit(selectedItemsList: ArrayList<SharedChoiceModel>) {
                            if (selectedItemsList.isEmpty()) {
                                listItem.selectedResponses.clear()
                                holder.selectedResponsesLayout.visibility = View.GONE
                                holder.selectedResponsesLayout.removeAllViews()
                            } else {

                                // The same replace-not-append step as the single-choice path, so
                                // multi-choice answers never accumulate across submissions.
                                listItem.selectedResponses.clear()
                                listItem.selectedResponses.addAll(selectedItemsList)

                                holder.selectedResponsesLayout.visibility = View.VISIBLE
                                // Clears any ChipGroup left by an earlier submission or by
                                // setupOnStart before the new group is added.
                                holder.selectedResponsesLayout.removeAllViews()

                                val chipGroup =
                                    ChipGroup(
                                        context
                                    )

                                holder.selectedResponsesLayout.addView(chipGroup)
                                //clear views before editing
                                chipGroup.removeAllViews()



                                // One Chip is created per selected item, each labelled with that
                                // item's text.
                                for ((chipIndex, chipModel) in selectedItemsList.withIndex()) {
                                    val chip = Chip(context)
                                    chip.text = chipModel.text
                                    chipGroup.addView(chip, chipIndex)
                                }
                            }
                        }
                    }

                }

            }
        })

        holder.view_action.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Uses the bind-time context and listItem, so the new screen always receives the
                // title of the row that was tapped.
                val intent = Intent(context, CreateActionActivity::class.java)
                // The row title is passed under the key "itemName".
                intent.putExtra("itemName",listItem.title)
                context.startActivity(intent)
            }
        })

        holder.view_image.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

            }
        })

        holder.view_note.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

            }
        })

    }


    /**
     * Restores display state from the model alone and attaches no listeners, so it can run on
     * every bind without side effects on the companion fields.
     */
    private fun setupOnStart(
        holder: InspectionMultiChoiceViewHolder,
        listItem: MultiChoiceModel,
        context: Context
    ) {
        // Only a non-empty answer list rebuilds the chips, following the same
        // removeAllViews-then-add order as the dialog callbacks.
        if (listItem.selectedResponses.isNotEmpty()) {
            holder.selectedResponsesLayout.visibility = View.VISIBLE
            holder.selectedResponsesLayout.removeAllViews()

            val chipGroup =
                ChipGroup(
                    context
                )

            holder.selectedResponsesLayout.addView(chipGroup)
            //clear views before editing
            chipGroup.removeAllViews()


            // Chips follow the order of listItem.selectedResponses, which is the last submitted
            // list because each submission replaces it.
            for ((chipIndex, chipModel) in listItem.selectedResponses.withIndex()) {
                val chip = Chip(context)
                chip.text = chipModel.text
                chipGroup.addView(chip, chipIndex)
            }
        }

        // Sets only the marker's visibility; its colour is left to mandatoryListener, which
        // switches between the mandatory colour and the default colour.
        if (listItem.mandatory){
            holder.mandatory.visibility = View.VISIBLE
        }else{
            holder.mandatory.visibility = View.GONE
        }

    }
}
