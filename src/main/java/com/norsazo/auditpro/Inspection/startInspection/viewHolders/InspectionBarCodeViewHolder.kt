/*
 * Holds the views of one barcode entry row (title, EditText, add icon, collapse icon,
 * ExpandableLayout, view_action text and mandatory label) so a RecyclerView can rebind a recycled
 * row without searching the view tree again.
 */
package com.norsazo.auditpro.Inspection.startInspection.viewHolders

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R

import net.cachapa.expandablelayout.ExpandableLayout

class InspectionBarCodeViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val barcodeTitle: TextView
    val collapseAdditionalActions: ImageView
    val editTextBarcode: EditText
    val addBarcode: ImageView
    val expandableLayout: ExpandableLayout
    val view_action: TextView
    val mandatory: TextView

    /**
     * Each val is assigned exactly once here. An id missing from the inflated layout makes
     * findViewById return null, and the non-null assignment then fails during construction.
     */
    init {
        collapseAdditionalActions = itemView.findViewById(R.id.collapseAdditionalActions)
        editTextBarcode = itemView.findViewById(R.id.editTextBarcode)
        addBarcode = itemView.findViewById(R.id.addBarcode)
        expandableLayout = itemView.findViewById(R.id.expandableLayout)
        view_action = itemView.findViewById(R.id.view_action)
        barcodeTitle = itemView.findViewById(R.id.barcodeTitle)
        mandatory = itemView.findViewById(R.id.mandatory)
    }
}
