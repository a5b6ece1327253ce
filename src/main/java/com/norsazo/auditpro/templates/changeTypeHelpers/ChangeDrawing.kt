/*
 * Replaces the item at a given index of a template list with a DrawingModel, notifies the adapter
 * for that row only, and gives the whole list to the listener if one is set. changeForCreate also
 * signals the adapter's onItemChanged callback with true.
 */
package com.norsazo.auditpro.templates.changeTypeHelpers

import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.models.DrawingModel

object ChangeDrawing {

    fun changeForEdit(position:Int,adapterList:ArrayList<Any>,templateQuestionAdapter:EditTemplateAdapter,listListener: ListListener?, model: DrawingModel)
    {
        // The list is updated before the notify so that the rebound row reads the new model; an
        // out-of-range position throws here.
        adapterList[position]=model
        templateQuestionAdapter.notifyItemChanged(position)
        listListener?.listenOnList(adapterList)
    }

    fun changeForCreate(position:Int,adapterList:ArrayList<Any>,createTemplateAdapter:CreateTemplateAdapter,listListener: ListListener?, model: DrawingModel)
    {
        adapterList[position]=model
        createTemplateAdapter.notifyItemChanged(position)
        listListener?.listenOnList(adapterList)
        // This is skipped when onItemChanged is null.
        createTemplateAdapter.onItemChanged?.itemHasBeenChanged(true)
    }

}
