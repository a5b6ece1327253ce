/*
 * Puts a MultiChoiceModel at a given index of the template item list and announces the change,
 * with the create path also marking the template as changed.
 */
package com.norsazo.auditpro.templates.changeTypeHelpers

import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.models.MultiChoiceModel

object ChangeMultiChoice {

    fun changeForEdit(
        position: Int,
        adapterList: ArrayList<Any>,
        templateQuestionAdapter: EditTemplateAdapter,
        listListener: ListListener?,
        model: MultiChoiceModel
    ){
        adapterList[position] = model
        templateQuestionAdapter.notifyItemChanged(position)
        // Passes the full list, not only the changed item, and does nothing when listListener is
        // null.
        listListener?.listenOnList(adapterList)
    }

    fun changeForCreate(
        position: Int,
        adapterList: ArrayList<Any>,
        createTemplateAdapter: CreateTemplateAdapter,
        listListener: ListListener?,
        model: MultiChoiceModel
    ){
        adapterList[position] = model
        createTemplateAdapter.notifyItemChanged(position)
        listListener?.listenOnList(adapterList)
        // Skipped when onItemChanged is null; the edit path has no such call.
        createTemplateAdapter.onItemChanged?.itemHasBeenChanged(true)
    }

}
