/*
 * Swaps the item at a given index of the template list for an InformationModel and tells the edit
 * or create adapter, plus any listener, about it.
 */
package com.norsazo.auditpro.templates.changeTypeHelpers

import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.models.InformationModel

object ChangeInformation {

    fun changeForEdit(
        position: Int,
        adapterList: ArrayList<Any>,
        templateQuestionAdapter: EditTemplateAdapter,
        listListener: ListListener?,
        model: InformationModel
    ){
        // Replaces rather than inserts, so position must be in 0 until size or ArrayList throws
        // IndexOutOfBoundsException.
        adapterList[position] = model
        templateQuestionAdapter.notifyItemChanged(position)
        listListener?.listenOnList(adapterList)
    }

    fun changeForCreate(
        position: Int,
        adapterList: ArrayList<Any>,
        createTemplateAdapter: CreateTemplateAdapter,
        listListener: ListListener?,
        model: InformationModel
    ){
        adapterList[position] = model
        createTemplateAdapter.notifyItemChanged(position)
        listListener?.listenOnList(adapterList)
        // Only the create path raises this flag, and only when onItemChanged is set.
        createTemplateAdapter.onItemChanged?.itemHasBeenChanged(true)
    }

}
