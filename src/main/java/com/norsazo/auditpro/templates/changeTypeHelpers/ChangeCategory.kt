/*
 * Overwrites the item at a given index of a template list with a CategoryModel, redraws that row
 * through the adapter, and hands the whole list to the optional listener. Only changeForCreate
 * goes on to signal the adapter's onItemChanged callback.
 */
package com.norsazo.auditpro.templates.changeTypeHelpers

import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.models.CategoryModel

object ChangeCategory {

    fun changeForEdit(position:Int,adapterList:ArrayList<Any>,templateQuestionAdapter:EditTemplateAdapter,listListener: ListListener?, model: CategoryModel)
    {
        // With 4 items, the valid positions are 0 to 3; position 4 throws here and nothing is
        // notified.
        adapterList[position]=model
        templateQuestionAdapter.notifyItemChanged(position)
        listListener?.listenOnList(adapterList)
    }

    fun changeForCreate(position:Int,adapterList:ArrayList<Any>,createTemplateAdapter:CreateTemplateAdapter,listListener: ListListener?, model: CategoryModel)
    {
        adapterList[position]=model
        createTemplateAdapter.notifyItemChanged(position)
        listListener?.listenOnList(adapterList)
        // This is skipped when onItemChanged is null; otherwise it always receives true.
        createTemplateAdapter.onItemChanged?.itemHasBeenChanged(true)
    }

}
