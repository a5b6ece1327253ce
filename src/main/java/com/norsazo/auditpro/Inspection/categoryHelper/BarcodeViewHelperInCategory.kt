/*
 * Binds one barcode item of a category to its row views. It shows the stored barcode and title,
 * toggles an expandable panel, opens CreateActionActivity with the item title, and launches
 * BarcodeHandleActivity to scan. The scan result comes back through a listener stored in a field
 * on BarcodeHandleActivity. That listener writes the barcode into the shared BarcodeModel and the
 * EditText, or shows a toast when the scan is cancelled.
 */
package com.norsazo.auditpro.Inspection.categoryHelper

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.elnetec.kotlinextensions.context.shortToast
import com.elnetec.kotlinextensions.views.setTheText
import com.norsazo.auditpro.R
import com.norsazo.auditpro.createAction.CreateActionActivity
import com.norsazo.auditpro.templates.models.BarcodeModel
import com.norsazo.auditpro.utils.activityHelpers.barcodeHandling.BarcodeHandleActivity
import com.norsazo.auditpro.utils.activityHelpers.barcodeHandling.OnFinishedScanning

import net.cachapa.expandablelayout.ExpandableLayout

class BarcodeViewHelperInCategory(itemView: View, private var context: Context, private var listItem: BarcodeModel) {

    val collapseAdditionalActions: ImageView = itemView.findViewById(R.id.collapseAdditionalActions)
    val editTextBarcode: EditText = itemView.findViewById(R.id.editTextBarcode)
    val addBarcode: ImageView = itemView.findViewById(R.id.addBarcode)
    val expandableLayout: ExpandableLayout = itemView.findViewById(R.id.expandableLayout)
    val view_action: TextView = itemView.findViewById(R.id.view_action)
    val barcodeTitle: TextView = itemView.findViewById(R.id.barcodeTitle)

    init {
        // Only writes the field when a barcode was already stored, so an empty model leaves the
        // EditText as laid out.
        if (listItem.scannedBarcodeText.isNotEmpty()) {
           editTextBarcode.setTheText(listItem.scannedBarcodeText)
        }

        barcodeTitle.text = listItem.title

        collapseAdditionalActions.setOnClickListener {
            // The rotation reflects the state after the toggle below: an expanded panel collapses
            // and the arrow returns to 0, while a collapsed panel expands and the arrow turns to
            // -90.
            if (expandableLayout.isExpanded) {
                collapseAdditionalActions.rotation = 0f
            } else {
                collapseAdditionalActions.rotation = -90f

            }
            expandableLayout.toggle()
        }

        view_action.setOnClickListener {
            val intents = Intent(context, CreateActionActivity::class.java)
            intents.putExtra("itemName", listItem.title)
            context.startActivity(intents)
        }

        addBarcode.setOnClickListener {
            context.startActivity(Intent(context, BarcodeHandleActivity::class.java))
            // This field is set through the class name, so each tap replaces any earlier listener
            // and only the most recently tapped row receives the next result.
            BarcodeHandleActivity.onFinishedScanning = (object : OnFinishedScanning {
                override fun scannedBarcode(barcode: String, finished: Boolean) {
                    // When finished is false the model is left unchanged and only a toast is
                    // shown.
                    if (finished) {
                        listItem.scannedBarcodeText = barcode
                        editTextBarcode.setTheText(barcode)
                    } else {
                        context.shortToast("Action cancelled")
                    }
                }
            })
        }
    }

}
