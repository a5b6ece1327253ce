/*
 * Replaces one entry of the template item list with a TemperatureModel, then updates the adapter
 * and an optional list listener; the create variant also flags the template as changed.
 */
package com.norsazo.auditpro.templates.changeTypeHelpers

import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.models.TemperatureModel

object ChangeTemperature {

    fun changeForEdit(
        position: Int,
        adapterList: ArrayList<Any>,
        templateQuestionAdapter: EditTemplateAdapter,
        listListener: ListListener?,
        model: TemperatureModel
    ){
        // Position must be in 0 until size, or ArrayList throws before any notification runs.
        adapterList[position] = model
        templateQuestionAdapter.notifyItemChanged(position)
        listListener?.listenOnList(adapterList)
    }

    fun changeForCreate(
        position: Int,
        adapterList: ArrayList<Any>,
        createTemplateAdapter: CreateTemplateAdapter,
        listListener: ListListener?,
        model: TemperatureModel
    ){
        adapterList[position] = model
        createTemplateAdapter.notifyItemChanged(position)
        // The whole list is passed, and the call is skipped when listListener is null.
        listListener?.listenOnList(adapterList)
        createTemplateAdapter.onItemChanged?.itemHasBeenChanged(true)
    }

}
