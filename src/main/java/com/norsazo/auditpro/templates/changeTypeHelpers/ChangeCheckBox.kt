/*
 * Swaps a CheckBoxModel into an existing slot of a template list, tells the adapter that this row
 * changed, and gives the whole list to the listener if one is set. changeForCreate also passes
 * true to the adapter's onItemChanged callback.
 */
package com.norsazo.auditpro.templates.changeTypeHelpers

import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.models.CheckBoxModel

object ChangeCheckBox {

    fun changeForEdit(position:Int,adapterList:ArrayList<Any>,templateQuestionAdapter:EditTemplateAdapter,listListener: ListListener?, model: CheckBoxModel)
    {
        // This overwrites rather than inserts, so the list size stays the same and
        // notifyItemChanged is enough.
        adapterList[position]=model
        templateQuestionAdapter.notifyItemChanged(position)
        listListener?.listenOnList(adapterList)
    }

    fun changeForCreate(position:Int,adapterList:ArrayList<Any>,createTemplateAdapter:CreateTemplateAdapter,listListener: ListListener?, model: CheckBoxModel)
    {
        adapterList[position]=model
        createTemplateAdapter.notifyItemChanged(position)
        listListener?.listenOnList(adapterList)
        // Runs after the listener call, and does nothing when onItemChanged is null.
        createTemplateAdapter.onItemChanged?.itemHasBeenChanged(true)
    }

}
