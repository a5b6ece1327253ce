/*
 * Binds one barcode row: loads title, saved text and mandatory marker from the model, then writes
 * typing and scans back into it. The add button opens a scanning screen whose static callback
 * later fills both field and model. Every bind also records its holder and model in a shared weak
 * map and replaces the shared mandatory listener, so one call recolours all rows still held.
 */
package com.norsazo.auditpro.Inspection.startInspection.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat
import java.util.WeakHashMap

import com.elnetec.kotlinextensions.context.shortToast
import com.elnetec.kotlinextensions.views.setTheText
import com.norsazo.auditpro.Inspection.startInspection.MandatoryListener
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionBarCodeViewHolder
import com.norsazo.auditpro.R
import com.norsazo.auditpro.createAction.CreateActionActivity
import com.norsazo.auditpro.templates.models.BarcodeModel
import com.norsazo.auditpro.utils.activityHelpers.barcodeHandling.BarcodeHandleActivity
import com.norsazo.auditpro.utils.activityHelpers.barcodeHandling.OnFinishedScanning

class InspectionViewHelperBarcode {





    /**
     * Views are filled before the text watcher is added, so loading the saved text does not fire
     * this bind's watcher.
     */
    @SuppressLint("SetTextI18n")
    fun vHelp(holder: InspectionBarCodeViewHolder, listItem: BarcodeModel, context: Context) {
        setupOnStart(holder, listItem)

        // Static, so each bind replaces the previous listener, which recolours every bound row
        // (holders held weakly); with set true only rows still without a barcode are flagged.
        boundRows[holder] = listItem
        mandatoryListener = object : MandatoryListener {
            override fun onMandatoryNotFilled(set: Boolean) {
                for ((bound, item) in boundRows) {
                    // Colours resolve through the marker's own context, not the one passed to the
                    // bind that installed the listener.
                    val markerContext = bound.mandatory.context
                // True paints the marker of a row with no barcode in the warning colour, otherwise
                // the default text colour is restored.
                if (set && item.scannedBarcodeText.isEmpty())
                    bound.mandatory.setTextColor(
                        ContextCompat.getColor(
                            markerContext,
                            R.color.mandatory_color
                        )
                    )
                else
                    bound.mandatory.setTextColor(
                        ContextCompat.getColor(
                            markerContext,
                            android.R.color.tab_indicator_text
                        )
                    )
                }
            }

        }



        // Rotation is set from the state before toggling: opening turns the arrow to -90, closing
        // returns it to 0.
        holder.collapseAdditionalActions.setOnClickListener {
            if (holder.expandableLayout.isExpanded)
                holder.collapseAdditionalActions.rotation = 0f
            else
                holder.collapseAdditionalActions.rotation = -90f
            holder.expandableLayout.toggle()
        }

        // Sends the row title as the "itemName" extra.
        holder.view_action.setOnClickListener {
            context.startActivity(
                Intent(context, CreateActionActivity::class.java).putExtra(
                    "itemName",
                    listItem.title
                )
            )
        }



        holder.editTextBarcode.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int
            ) {

            }

            // Text is trimmed, so "  42 " is stored as "42" and spaces only as an empty string.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isNotEmpty())
                    listItem.scannedBarcodeText = s.toString().trim()
                else
                    listItem.scannedBarcodeText = ""
            }

            override fun afterTextChanged(s: Editable?) {

            }


        })

        // The callback sits in a static field, so only the row tapped last receives the result.
        holder.addBarcode.setOnClickListener {
            context.startActivity(
                Intent(
                    context,
                    BarcodeHandleActivity::class.java
                )
            )

            BarcodeHandleActivity.onFinishedScanning = (object : OnFinishedScanning {
            override fun scannedBarcode(barcode: String, finished: Boolean) {
                // On false the field and model stay unchanged and the action-cancelled message
                // appears.
                if (finished) {
                    holder.editTextBarcode.setTheText(barcode)
                    listItem.scannedBarcodeText = holder.editTextBarcode.text.toString()
                } else context.shortToast(context.getString(R.string.action_cancelled))
            }
        }) }

    }

    private fun setupOnStart(holder: InspectionBarCodeViewHolder, listItem: BarcodeModel) {
        holder.barcodeTitle.text = listItem.title
        holder.editTextBarcode.setText(listItem.scannedBarcodeText)
        // GONE rather than INVISIBLE, so optional rows keep no gap for the marker.
        if (listItem.mandatory)
            holder.mandatory.visibility = View.VISIBLE
        else
            holder.mandatory.visibility = View.GONE

    }

    companion object{
      /**
       * Shared by all instances; null until the first bind, then always the latest bind's
       * listener.
       */
      var  mandatoryListener : MandatoryListener? = null
      /**
       * Rebinding a holder overwrites its entry; holders unreferenced elsewhere drop out.
       */
      private val boundRows = WeakHashMap<InspectionBarCodeViewHolder, BarcodeModel>()
    }

}
