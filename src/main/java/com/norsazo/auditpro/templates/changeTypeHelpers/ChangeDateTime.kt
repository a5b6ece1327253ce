/*
 * Puts a DateTimeModel in place of the item at a given index of a template list, refreshes that
 * one row, and passes the whole list to the optional listener. changeForCreate adds a call to the
 * adapter's onItemChanged callback with true.
 */
package com.norsazo.auditpro.templates.changeTypeHelpers

import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.models.DateTimeModel

object ChangeDateTime {

    fun changeForEdit(position:Int,adapterList:ArrayList<Any>,templateQuestionAdapter:EditTemplateAdapter,listListener: ListListener?, model: DateTimeModel)
    {
        // With 3 items, positions 0, 1 and 2 are valid; position 3 throws before the adapter is
        // notified.
        adapterList[position]=model
        templateQuestionAdapter.notifyItemChanged(position)
        listListener?.listenOnList(adapterList)
    }

    fun changeForCreate(position:Int,adapterList:ArrayList<Any>,createTemplateAdapter:CreateTemplateAdapter,listListener: ListListener?, model: DateTimeModel)
    {
        adapterList[position]=model
        createTemplateAdapter.notifyItemChanged(position)
        listListener?.listenOnList(adapterList)
        // changeForEdit has no matching step, so only this method signals onItemChanged.
        createTemplateAdapter.onItemChanged?.itemHasBeenChanged(true)
    }

}
