/*
 * Caches the views of a signature row: title, timestamp text, signature image, signee-name
 * EditText and add icon, plus the collapse icon, ExpandableLayout, view_action and mandatory
 * views. The lookups run only once per holder, and a recycled row reuses these references each
 * time it is rebound.
 */
package com.norsazo.auditpro.Inspection.startInspection.viewHolders

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R

import net.cachapa.expandablelayout.ExpandableLayout

class InspectionSignatureViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val signatureTitle: TextView
    val timeStamp: TextView
    val signatureImage: ImageView
    val collapseAdditionalActions: ImageView
    val editTextNameOfSignee: EditText
    val addSignature: ImageView
    val expandableLayout: ExpandableLayout
    val view_action: TextView
    val mandatory: TextView

    init {
        signatureTitle = itemView.findViewById(R.id.signatureTitle)
        // timeStamp is read from the timeStampText id. Because the property name and the id
        // differ, renaming the id in the layout requires changing this line.
        timeStamp = itemView.findViewById(R.id.timeStampText)
        signatureImage = itemView.findViewById(R.id.signatureImage)
        collapseAdditionalActions = itemView.findViewById(R.id.collapseAdditionalActions)
        editTextNameOfSignee = itemView.findViewById(R.id.editTextNameOfSignee)
        addSignature = itemView.findViewById(R.id.addSignature)
        expandableLayout = itemView.findViewById(R.id.expandableLayout)
        view_action = itemView.findViewById(R.id.view_action)
        mandatory = itemView.findViewById(R.id.mandatory)
    }
}
