/*
 * Binds a dynamic-field row of the inspection list by passing its view holder and DynamicModel
 * from vHelp to the private setupOnStart.
 */
package com.norsazo.auditpro.Inspection.startInspection.helpers

import android.content.Context
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionDynamicFieldViewHolder
import com.norsazo.auditpro.templates.models.DynamicModel

class InspectionViewHelperDynamic {

    fun vHelp(holder: InspectionDynamicFieldViewHolder, listItem: DynamicModel, context: Context) {

        setupOnStart(holder, listItem)
    }

    private fun setupOnStart(
        holder: InspectionDynamicFieldViewHolder,
        listItem: DynamicModel
    ) {

    }
}
