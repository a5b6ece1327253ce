/*
 * Replaces one entry of a shared template item list with a TextModel, then tells the matching
 * adapter and an optional list listener about it, with one path for editing a template and one for
 * creating it.
 */
package com.norsazo.auditpro.templates.changeTypeHelpers

import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.models.TextModel

object ChangeText {
    fun changeForEdit(
        position: Int,
        adapterList: ArrayList<Any>,
        templateQuestionAdapter: EditTemplateAdapter,
        listListener: ListListener?,
        model: TextModel
    ) {
        // ArrayList.set throws IndexOutOfBoundsException unless position is in 0 until size, so
        // nothing is ever inserted.
        adapterList[position] = model
        templateQuestionAdapter.notifyItemChanged(position)
        listListener?.listenOnList(adapterList)
    }

    fun changeForCreate(
        position: Int,
        adapterList: ArrayList<Any>,
        createTemplateAdapter: CreateTemplateAdapter,
        listListener: ListListener?,
        model: TextModel
    ) {
        adapterList[position] = model
        createTemplateAdapter.notifyItemChanged(position)
        listListener?.listenOnList(adapterList)
        createTemplateAdapter.onItemChanged?.itemHasBeenChanged(true)
    }
}
