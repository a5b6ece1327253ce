/*
 * Writes a MediaModel into an existing slot of the template item list and refreshes that single
 * row through the edit or the create adapter.
 */
package com.norsazo.auditpro.templates.changeTypeHelpers

import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.models.MediaModel

object ChangeMedia {

    fun changeForEdit(
        position: Int,
        adapterList: ArrayList<Any>,
        templateQuestionAdapter: EditTemplateAdapter,
        listListener: ListListener?,
        model: MediaModel
    ){
        // Position must point at an existing element; an index equal to size or above throws
        // instead of appending.
        adapterList[position] = model
        templateQuestionAdapter.notifyItemChanged(position)
        listListener?.listenOnList(adapterList)
    }

    fun changeForCreate(
        position: Int,
        adapterList: ArrayList<Any>,
        createTemplateAdapter: CreateTemplateAdapter,
        listListener: ListListener?,
        model: MediaModel
    ){
        adapterList[position] = model
        createTemplateAdapter.notifyItemChanged(position)
        listListener?.listenOnList(adapterList)
        // Create-only step, done last, so the changed flag is raised after the list and listener
        // are in sync.
        createTemplateAdapter.onItemChanged?.itemHasBeenChanged(true)
    }

}
