/*
 * Stores a SignatureModel at an existing index of the template item list, then notifies the edit
 * or create adapter and an optional listener of the new contents.
 */
package com.norsazo.auditpro.templates.changeTypeHelpers

import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.models.SignatureModel

object ChangeSignature {

    fun changeForEdit(
        position: Int,
        adapterList: ArrayList<Any>,
        templateQuestionAdapter: EditTemplateAdapter,
        listListener: ListListener?,
        model: SignatureModel
    ){
        // Fails with IndexOutOfBoundsException when position is negative or not below the list
        // size, before any notification runs.
        adapterList[position] = model
        templateQuestionAdapter.notifyItemChanged(position)
        listListener?.listenOnList(adapterList)
    }

    fun changeForCreate(
        position: Int,
        adapterList: ArrayList<Any>,
        createTemplateAdapter: CreateTemplateAdapter,
        listListener: ListListener?,
        model: SignatureModel
    ){
        adapterList[position] = model
        createTemplateAdapter.notifyItemChanged(position)
        listListener?.listenOnList(adapterList)
        // The create flow alone reports true here, after the row refresh and the listener call.
        createTemplateAdapter.onItemChanged?.itemHasBeenChanged(true)
    }

}
