/*
 * Wraps an item view for RecyclerView without caching any child views.
 */
package com.norsazo.auditpro.Inspection.startInspection.viewHolders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class InspectionDynamicFieldViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
