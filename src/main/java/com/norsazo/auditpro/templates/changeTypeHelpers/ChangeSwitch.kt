/*
 * Writes a SwitchModel into the template item list at a given index and refreshes that one row,
 * with separate edit and create entry points.
 */
package com.norsazo.auditpro.templates.changeTypeHelpers

import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.models.SwitchModel

object ChangeSwitch {

    fun changeForEdit(
        position: Int,
        adapterList: ArrayList<Any>,
        templateQuestionAdapter: EditTemplateAdapter,
        listListener: ListListener?,
        model: SwitchModel
    ){
        // Assignment, not add: the element count is unchanged and an out-of-range position throws.
        adapterList[position] = model
        templateQuestionAdapter.notifyItemChanged(position)
        listListener?.listenOnList(adapterList)
    }

    fun changeForCreate(
        position: Int,
        adapterList: ArrayList<Any>,
        createTemplateAdapter: CreateTemplateAdapter,
        listListener: ListListener?,
        model: SwitchModel
    ){
        adapterList[position] = model
        createTemplateAdapter.notifyItemChanged(position)
        listListener?.listenOnList(adapterList)
        // Runs last and only in the create path, skipped when onItemChanged is null.
        createTemplateAdapter.onItemChanged?.itemHasBeenChanged(true)
    }

}
