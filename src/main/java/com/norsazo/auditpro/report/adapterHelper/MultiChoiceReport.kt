/*
 * Shows a multi-choice item in a report row. The name comes from the title, or from the item's
 * list position when the title is empty. Each selected response is rendered as a chip inside a new
 * chip group in the additional layout. With no selections, the layout is emptied and hidden.
 */
package com.norsazo.auditpro.report.adapterHelper

import android.content.Context
import android.view.View.GONE
import android.view.View.VISIBLE

import com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel
import com.norsazo.auditpro.report.adapter.ReportAdapter
import com.norsazo.auditpro.report.adapter.ReportViewHolder
import com.norsazo.auditpro.templates.models.MultiChoiceModel
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class MultiChoiceReport {

    fun generate(item : MultiChoiceModel, adapter: ReportAdapter, holder: ReportViewHolder, context: Context, list:  ArrayList<Any>){

        if (item.title.isNotEmpty()){
            holder.reportName.text = item.title
        }else{
            holder.reportName.text = "Multichoice ${list.indexOf(item)}"

        }

        if (item.selectedResponses.isNotEmpty()){

            holder.additionalLayout.visibility = VISIBLE
            holder.additionalLayout.removeAllViews()

            val chipGroup = ChipGroup(context)

            holder.additionalLayout.addView(chipGroup)


            item.selectedResponses.forEachIndexed { index,  options ->
                val sharedModel = options as SharedChoiceModel
                val chip = Chip(context)
                chip.text = sharedModel.text
                // The index equals the number of chips already added, so chips keep the order of
                // selectedResponses, e.g. three picks give positions 0, 1, 2.
                chipGroup.addView(chip,index)
            }



        }else{
            // Removes any chips left in the layout before hiding it, so no earlier selections stay
            // attached.
            holder.additionalLayout.removeAllViews()
            holder.additionalLayout.visibility = GONE
        }



    }


}
