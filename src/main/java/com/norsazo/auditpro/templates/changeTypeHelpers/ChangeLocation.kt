/*
 * Replaces one entry of the template item list with a LocationModel, then notifies the matching
 * adapter and an optional list listener in that order.
 */
package com.norsazo.auditpro.templates.changeTypeHelpers

import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.models.LocationModel

object ChangeLocation {

    fun changeForEdit(
        position: Int,
        adapterList: ArrayList<Any>,
        templateQuestionAdapter: EditTemplateAdapter,
        listListener: ListListener?,
        model: LocationModel
    ){
        // The list is written before any notification so every callback already sees the new model
        // at this index.
        adapterList[position] = model
        templateQuestionAdapter.notifyItemChanged(position)
        listListener?.listenOnList(adapterList)
    }

    fun changeForCreate(
        position: Int,
        adapterList: ArrayList<Any>,
        createTemplateAdapter: CreateTemplateAdapter,
        listListener: ListListener?,
        model: LocationModel
    ){
        adapterList[position] = model
        createTemplateAdapter.notifyItemChanged(position)
        // A null listener skips this; otherwise the whole list is passed.
        listListener?.listenOnList(adapterList)
        createTemplateAdapter.onItemChanged?.itemHasBeenChanged(true)
    }

}
