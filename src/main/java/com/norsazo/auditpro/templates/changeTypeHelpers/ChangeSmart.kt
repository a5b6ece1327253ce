/*
 * Swaps a SmartModel into an existing slot of the template item list and signals the change to the
 * edit or create adapter and any list listener.
 */
package com.norsazo.auditpro.templates.changeTypeHelpers

import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.models.SmartModel

object ChangeSmart {

    fun changeForEdit(
        position: Int,
        adapterList: ArrayList<Any>,
        templateQuestionAdapter: EditTemplateAdapter,
        listListener: ListListener?,
        model: SmartModel
    ){
        adapterList[position] = model
        templateQuestionAdapter.notifyItemChanged(position)
        // Optional: with a null listListener only the adapter learns of the change.
        listListener?.listenOnList(adapterList)
    }

    fun changeForCreate(
        position: Int,
        adapterList: ArrayList<Any>,
        createTemplateAdapter: CreateTemplateAdapter,
        listListener: ListListener?,
        model: SmartModel
    ){
        adapterList[position] = model
        createTemplateAdapter.notifyItemChanged(position)
        listListener?.listenOnList(adapterList)
        // Unlike changeForEdit, the create path ends by reporting true through onItemChanged, if
        // it is set.
        createTemplateAdapter.onItemChanged?.itemHasBeenChanged(true)
    }

}
