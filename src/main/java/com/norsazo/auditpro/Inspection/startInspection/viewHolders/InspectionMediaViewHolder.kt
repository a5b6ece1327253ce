/*
 * Caches the views of a media row: a title, the addMedia MaterialButton, a background ImageView, a
 * collapse icon, an ExpandableLayout, the view_action text and the mandatory label.
 */
package com.norsazo.auditpro.Inspection.startInspection.viewHolders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R
import com.google.android.material.button.MaterialButton

import net.cachapa.expandablelayout.ExpandableLayout

class InspectionMediaViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val mediaTitle: TextView
    val collapseAdditionalActions: ImageView
    val addMedia: MaterialButton
    /**
     * This field is bound to the view with id mediaLayoutHolder, so the layout must put an
     * ImageView under that id. The property name does not match the id.
     */
    val backgroundImage: ImageView
    val expandableLayout: ExpandableLayout
    val view_action: TextView
    val mandatory: TextView

    init {
        mediaTitle = itemView.findViewById(R.id.mediaTitle)
        collapseAdditionalActions = itemView.findViewById(R.id.collapseAdditionalActions)
        addMedia = itemView.findViewById(R.id.addMedia)
        backgroundImage = itemView.findViewById(R.id.mediaLayoutHolder)
        expandableLayout = itemView.findViewById(R.id.expandableLayout)
        view_action = itemView.findViewById(R.id.view_action)
        mandatory = itemView.findViewById(R.id.mandatory)
    }
}
