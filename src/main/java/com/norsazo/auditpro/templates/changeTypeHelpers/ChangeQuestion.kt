/*
 * Overwrites one entry of the template item list with a QuestionModel and refreshes that row
 * through the edit or create adapter.
 */
package com.norsazo.auditpro.templates.changeTypeHelpers

import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.models.QuestionModel

object ChangeQuestion {

    fun changeForEdit(
        position: Int,
        adapterList: ArrayList<Any>,
        templateQuestionAdapter: EditTemplateAdapter,
        listListener: ListListener?,
        model: QuestionModel
    ){
        // Replaces the old element in place; the list keeps its size, so only notifyItemChanged,
        // not an insert notice, follows.
        adapterList[position] = model
        templateQuestionAdapter.notifyItemChanged(position)
        listListener?.listenOnList(adapterList)
    }

    fun changeForCreate(
        position: Int,
        adapterList: ArrayList<Any>,
        createTemplateAdapter: CreateTemplateAdapter,
        listListener: ListListener?,
        model: QuestionModel
    ){
        adapterList[position] = model
        createTemplateAdapter.notifyItemChanged(position)
        // The listener, if any, gets the same list object that was just changed.
        listListener?.listenOnList(adapterList)
        createTemplateAdapter.onItemChanged?.itemHasBeenChanged(true)
    }

}
