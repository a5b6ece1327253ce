/*
 * Binds one free-text row of an inspection list from a TextModel. It restores any entered text,
 * shows or hides the mandatory marker, wires the expand toggle and create-action button, and
 * mirrors every edit back into the model. A touch accepted by the drawable clicker launches
 * barcode scanning, and the scan's static callback writes the code into both the model and the
 * field. Each bound holder is recorded with its model in a shared weak map, which the companion
 * mandatoryListener, replaced on every bind, uses to recolour every row.
 */
package com.norsazo.auditpro.Inspection.startInspection.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.elnetec.kotlinextensions.context.shortToast
import com.elnetec.kotlinextensions.views.EditTextDrawableClicker
import com.elnetec.kotlinextensions.views.setTheText
import com.norsazo.auditpro.Inspection.startInspection.MandatoryListener
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionTextViewHolder
import com.norsazo.auditpro.R
import com.norsazo.auditpro.createAction.CreateActionActivity
import com.norsazo.auditpro.templates.models.TextModel
import com.norsazo.auditpro.utils.activityHelpers.barcodeHandling.BarcodeHandleActivity
import com.norsazo.auditpro.utils.activityHelpers.barcodeHandling.OnFinishedScanning
import java.util.WeakHashMap

class InspectionViewHelperText {

    @SuppressLint("ClickableViewAccessibility")
    fun vHelp(holder: InspectionTextViewHolder, listItem: TextModel, context: Context) {
        setupOnStart(holder, listItem)
        // Overwrites the shared listener on each bind; it recolours every bound row (holders held
        // weakly), flagging only rows still without text.
        boundRows[holder] = listItem
        mandatoryListener = object : MandatoryListener {
            override fun onMandatoryNotFilled(set: Boolean) {
                for ((bound, item) in boundRows) {
                    val markerContext = bound.mandatory.context
                if (set && item.enteredText.isEmpty()) {
                    bound.mandatory.setTextColor(ContextCompat.getColor(markerContext, R.color.mandatory_color))
                } else {
                    bound.mandatory.setTextColor(ContextCompat.getColor(markerContext, android.R.color.tab_indicator_text))
                }
                }
            }
        }
        holder.textTitle.text = listItem.title
        // The expanded state is read before toggle() flips it. Collapsing resets the arrow to 0
        // degrees, and expanding turns it to -90.
        holder.collapseAdditionalActions.setOnClickListener {
            if (holder.expandableLayout.isExpanded) {
                holder.collapseAdditionalActions.rotation = 0f
            } else {
                holder.collapseAdditionalActions.rotation = (-90).toFloat()
            }
            holder.expandableLayout.toggle()
        }
        // Only the title is passed to the action screen; unlike the temperature row, no item ID
        // extra is added.
        holder.view_action.setOnClickListener {
            val intent = Intent(context, CreateActionActivity::class.java)
            intent.putExtra("itemName", listItem.title)
            context.startActivity(intent)
        }


        holder.editTextText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Keeps enteredText equal to the field's content after every change. An emptied field
            // stores an empty string, which the mandatory listener counts as unfilled.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isNotEmpty()) {
                    listItem.enteredText = s.toString()
                } else {
                    listItem.enteredText = ""
                }
            }
        })

        holder.editTextText.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                // The clicker is given the event, the field and index 2, and runs scanCode through
                // the lambda for the touches it accepts.
                EditTextDrawableClicker().clickListener(event, holder.editTextText, 2) {
                    scanCode(context, holder.editTextText, listItem)
                }


                // Returning false leaves the touch unconsumed, so the EditText still handles it
                // for focus and cursor placement.
                return false
            }
        })


    }

    private fun setupOnStart(holder: InspectionTextViewHolder, listItem: TextModel) {
        // An empty model leaves the field as it is rather than clearing it.
        if (listItem.enteredText.isNotEmpty()) {
            holder.editTextText.setTheText(listItem.enteredText)
        }

        if (listItem.mandatory) {
            holder.mandatory.visibility = View.VISIBLE
        } else {
            holder.mandatory.visibility = View.GONE
        }
    }

    /**
     * Starts the scanner first and then installs the static callback. startActivity returns before
     * the new activity runs, and each scan replaces the callback left by the previous one.
     */
    internal fun scanCode(context: Context, editText: EditText, listItem: TextModel) {
        context.startActivity(Intent(context, BarcodeHandleActivity::class.java))
        BarcodeHandleActivity.onFinishedScanning = (object : OnFinishedScanning {
            override fun scannedBarcode(barcode: String, finished: Boolean) {
                // A finished scan stores the code in the model and shows it in the field.
                // Otherwise the row is left unchanged and a cancellation toast appears.
                if (finished) {
                    listItem.enteredText = barcode
                    editText.setTheText(barcode)
                } else {
                    context.shortToast(context.getString(R.string.action_cancelled))
                }
            }
        })
    }

    companion object {
        var mandatoryListener: MandatoryListener? = null
        /**
         * Holders are weak keys, so rows no longer referenced elsewhere leave the map and are no
         * longer recoloured.
         */
        private val boundRows = WeakHashMap<InspectionTextViewHolder, TextModel>()
    }
}
