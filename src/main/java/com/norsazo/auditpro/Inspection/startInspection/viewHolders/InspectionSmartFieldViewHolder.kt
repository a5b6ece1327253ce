/*
 * Wraps the item view for a smart field row without caching any child views.
 */
package com.norsazo.auditpro.Inspection.startInspection.viewHolders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class InspectionSmartFieldViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
    // Holds no view references
}
