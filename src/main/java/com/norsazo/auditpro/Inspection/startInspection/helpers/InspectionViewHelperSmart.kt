/*
 * vHelp only forwards the holder, model, context and list to setupOnStart, whose body is empty, so
 * binding a smart-field row leaves the holder unchanged.
 */
package com.norsazo.auditpro.Inspection.startInspection.helpers

import android.content.Context

import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionSmartFieldViewHolder
import com.norsazo.auditpro.templates.models.SmartModel

class InspectionViewHelperSmart {

    fun vHelp(holder: InspectionSmartFieldViewHolder, listItem: SmartModel, context: Context, list: List<Any>) = run {

        setupOnStart(holder, listItem, context, list)


    }

    private fun setupOnStart(holder: InspectionSmartFieldViewHolder, listItem: SmartModel, context: Context, list: List<Any>) {

    }


}
