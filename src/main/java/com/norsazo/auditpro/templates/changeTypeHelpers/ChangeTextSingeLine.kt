/*
 * Swaps a TextSingleLineModel into one position of the item list shared with an adapter, for both
 * the edit and the create template screens.
 */
package com.norsazo.auditpro.templates.changeTypeHelpers

import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.models.TextSingleLineModel

object ChangeTextSingeLine {
    fun changeForEdit(
        position: Int,
        adapterList: ArrayList<Any>,
        templateQuestionAdapter: EditTemplateAdapter,
        listListener: ListListener?,
        model: TextSingleLineModel
    ) {
        adapterList[position] = model
        // The list is written before notifyItemChanged so the adapter reads the new model for that
        // row.
        templateQuestionAdapter.notifyItemChanged(position)
        listListener?.listenOnList(adapterList)
    }

    fun changeForCreate(
        position: Int,
        adapterList: ArrayList<Any>,
        createTemplateAdapter: CreateTemplateAdapter,
        listListener: ListListener?,
        model: TextSingleLineModel
    ) {
        adapterList[position] = model
        createTemplateAdapter.notifyItemChanged(position)
        listListener?.listenOnList(adapterList)
        // Only the create path raises this flag, and only when an onItemChanged callback is set.
        createTemplateAdapter.onItemChanged?.itemHasBeenChanged(true)
    }
}
