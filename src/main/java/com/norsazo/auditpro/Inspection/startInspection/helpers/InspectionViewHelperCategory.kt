/*
 * Binds a category header row, showing its title and letting a button expand or collapse the
 * section below with an arrow icon.
 */
package com.norsazo.auditpro.Inspection.startInspection.helpers

import android.annotation.SuppressLint
import android.content.Context

import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionCategoryViewHolder
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.models.CategoryModel

class InspectionViewHelperCategory {






    /**
     * All binding work, including the click listener, is done in setupOnStart.
     */
    @SuppressLint("SetTextI18n")
    fun vHelp(holder: InspectionCategoryViewHolder, listItem: CategoryModel, context : Context,list : List<Any>) {
        setupOnStart(holder, listItem, context)
    }


    private fun setupOnStart(
        holder: InspectionCategoryViewHolder,
        listItem: CategoryModel,
        context: Context
    ) {
        // The starting arrow follows the section's current state: up when already expanded, down
        // when collapsed.
        if (holder.categoryExpand.isExpanded) holder.collapseButton.setImageDrawable(context.getDrawable(R.drawable.arrow_up))
        else holder.collapseButton.setImageDrawable(context.getDrawable(R.drawable.arrow_down))

        holder.categoryName.text = listItem.title

        // Each tap switches the section to the other state and swaps the icon in the same step.
        holder.collapseButton.setOnClickListener {
            if (holder.categoryExpand.isExpanded) {
                holder.categoryExpand.collapse()
                holder.collapseButton.setImageDrawable(context.getDrawable(R.drawable.arrow_up))
            } else {
                holder.categoryExpand.expand()
                holder.collapseButton.setImageDrawable(context.getDrawable(R.drawable.arrow_down))
            }
        }

    }
}
