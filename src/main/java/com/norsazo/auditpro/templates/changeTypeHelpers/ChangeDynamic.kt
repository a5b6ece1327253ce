/*
 * Overwrites the item at a given index of a template list with a DynamicModel, refreshes that row
 * through the adapter, and hands the whole list to the optional listener. changeForCreate finishes
 * by passing true to the adapter's onItemChanged callback.
 */
package com.norsazo.auditpro.templates.changeTypeHelpers

import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.models.DynamicModel

object ChangeDynamic {

    fun changeForEdit(position:Int,adapterList:ArrayList<Any>,templateQuestionAdapter:EditTemplateAdapter,listListener: ListListener?, model: DynamicModel)
    {
        // The size is unchanged; position must already exist, from 0 to size - 1, or ArrayList.set
        // throws.
        adapterList[position]=model
        templateQuestionAdapter.notifyItemChanged(position)
        listListener?.listenOnList(adapterList)
    }

    fun changeForCreate(position:Int,adapterList:ArrayList<Any>,createTemplateAdapter:CreateTemplateAdapter,listListener: ListListener?, model: DynamicModel)
    {
        adapterList[position]=model
        createTemplateAdapter.notifyItemChanged(position)
        listListener?.listenOnList(adapterList)
        // This runs last, after the list and the listener are already updated, and only when
        // onItemChanged is not null.
        createTemplateAdapter.onItemChanged?.itemHasBeenChanged(true)
    }

}
