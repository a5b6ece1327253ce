/*
 * Binds one single-line text question of an inspection form to its view holder. It shows the
 * mandatory marker and title, toggles an expandable actions area, opens action creation, and keeps
 * the model's text in step with the EditText. Each bind records the holder in a shared weak map
 * and installs a fresh companion listener that recolours the markers of all recorded rows. The
 * keyboard type follows the model's format string. A touch on the right-hand drawable starts
 * barcode scanning, whose result comes back through a static callback on the scanning activity.
 */
package com.norsazo.auditpro.Inspection.startInspection.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.elnetec.kotlinextensions.context.shortToast
import com.elnetec.kotlinextensions.views.EditTextDrawableClicker
import com.elnetec.kotlinextensions.views.setTheText
import com.norsazo.auditpro.R
import com.norsazo.auditpro.Inspection.startInspection.MandatoryListener
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionSingleLineTextViewHolder
import com.norsazo.auditpro.createAction.CreateActionActivity
import com.norsazo.auditpro.templates.models.TextSingleLineModel
import com.norsazo.auditpro.utils.activityHelpers.barcodeHandling.BarcodeHandleActivity
import com.norsazo.auditpro.utils.activityHelpers.barcodeHandling.OnFinishedScanning
import java.util.WeakHashMap

class InspectionViewHelperSingleLine {

    companion object {
        var mandatoryListener: MandatoryListener? = null
        /**
         * Keys are held weakly, so holders no longer referenced elsewhere drop out. Binding the
         * same holder again replaces its model.
         */
        private val boundRows = WeakHashMap<InspectionSingleLineTextViewHolder, TextSingleLineModel>()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun vHelp(holder: InspectionSingleLineTextViewHolder, listItem: TextSingleLineModel, context: Context) {
        // The companion field holds one listener at a time, so every bind replaces it; it
        // recolours every bound holder (held weakly), flagging only rows still without text.
        boundRows[holder] = listItem
        mandatoryListener = object : MandatoryListener {
            override fun onMandatoryNotFilled(set: Boolean) {
                for ((bound, item) in boundRows) {
                    val markerContext = bound.mandatory.context
                // For example, set = true with empty text gives the mandatory colour, while set =
                // false resets every recorded row to the default colour whatever its text. The
                // colour changes even on rows whose marker is GONE.
                if (set && item.insertedTextForFormat.isEmpty()) {
                    bound.mandatory.setTextColor(ContextCompat.getColor(markerContext, R.color.mandatory_color))
                } else {
                    bound.mandatory.setTextColor(ContextCompat.getColor(markerContext, android.R.color.tab_indicator_text))
                }
                }
            }
        }

        when {
            listItem.mandatory -> holder.mandatory.visibility = View.VISIBLE
            else -> {
                holder.mandatory.visibility = View.GONE
            }
        }

        holder.textTitleSingleLine.text = listItem.title

        // The expansion state is read before toggle(), so a collapsed row turns to -90 degrees as
        // it opens and an expanded row returns to 0 as it closes.
        holder.collapseAdditionalActions.setOnClickListener {
            if (holder.expandableLayout.isExpanded) {
                holder.collapseAdditionalActions.rotation = 0f
            } else {
                holder.collapseAdditionalActions.rotation = -90f
            }
            holder.expandableLayout.toggle()
        }
        holder.view_action.setOnClickListener {
            context.startActivity(Intent(context, CreateActionActivity::class.java).apply {
                putExtra("itemName", listItem.title)
            })
        }
        // The text is set before this bind's watcher is attached, so filling the field from the
        // model is not seen by the new watcher.
        holder.editTextSingleLine.setText(listItem.insertedTextForFormat)
        // A new watcher is added on every bind and none is removed; rows are not recycled, so the
        // earlier watchers write into this same row's model.
        holder.editTextSingleLine.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Both branches store the current text, so clearing the field leaves the model
                // with an empty string rather than stale text.
                if (s.toString().isNotEmpty()) {
                    listItem.insertedTextForFormat = s.toString()
                } else {
                    listItem.insertedTextForFormat = ""
                }
            }
        })


        // A format matching none of these strings leaves the input type as the layout or an
        // earlier bind set it.
        when (listItem.format) {
            "Number" -> {
                holder.editTextSingleLine.inputType = InputType.TYPE_CLASS_NUMBER
            }
            "People" -> {
                holder.editTextSingleLine.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
            }
            "Phone Number" -> {
                holder.editTextSingleLine.inputType = InputType.TYPE_CLASS_PHONE
            }
            "Text" -> {
                holder.editTextSingleLine.inputType = InputType.TYPE_CLASS_TEXT
            }
            "Email" -> {
                holder.editTextSingleLine.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }

        }


        holder.editTextSingleLine.setOnTouchListener { _, event ->
            // compound drawable index 2 (right side) opens the barcode scanner
            EditTextDrawableClicker()
                    .clickListener(event, holder.editTextSingleLine, 2) {
                        scanCode(context, holder.editTextSingleLine, listItem)
                    }
            // Returning false lets the EditText still handle the touch as usual, for focus and the
            // cursor, even when the scanner is launched.
            return@setOnTouchListener false
        }


    }

    private fun scanCode(context: Context, editText: EditText, listItem: TextSingleLineModel) {

        context.startActivity(Intent(context, BarcodeHandleActivity::class.java))
        // The callback lives in one static slot, so only the most recent scan request receives the
        // result.
        BarcodeHandleActivity.onFinishedScanning = (object : OnFinishedScanning {


            override fun scannedBarcode(barcode: String, finished: Boolean) {

                // On cancel the model and field stay unchanged. On success the model is written
                // directly, and setting the field text also passes the same value through the
                // attached watchers.
                if (finished) {
                    listItem.insertedTextForFormat = barcode
                    editText.setTheText(barcode)
                } else context.shortToast(context.resources.getString(R.string.action_cancelled))

            }
        })


    }


}
