/*
 * Replaces a template list entry with a SliderModel and pushes the change to the adapter and, when
 * present, to the list listener.
 */
package com.norsazo.auditpro.templates.changeTypeHelpers

import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.models.SliderModel

object ChangeSlider {

    fun changeForEdit(
        position: Int,
        adapterList: ArrayList<Any>,
        templateQuestionAdapter: EditTemplateAdapter,
        listListener: ListListener?,
        model: SliderModel
    ){
        // Done before the notify so the refreshed row and the listener both read the new model.
        adapterList[position] = model
        templateQuestionAdapter.notifyItemChanged(position)
        listListener?.listenOnList(adapterList)
    }

    fun changeForCreate(
        position: Int,
        adapterList: ArrayList<Any>,
        createTemplateAdapter: CreateTemplateAdapter,
        listListener: ListListener?,
        model: SliderModel
    ){
        adapterList[position] = model
        createTemplateAdapter.notifyItemChanged(position)
        listListener?.listenOnList(adapterList)
        // Marks the create-side template as changed when onItemChanged is set; otherwise nothing
        // else happens.
        createTemplateAdapter.onItemChanged?.itemHasBeenChanged(true)
    }

}
