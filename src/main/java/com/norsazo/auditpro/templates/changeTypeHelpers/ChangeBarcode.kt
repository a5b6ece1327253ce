/*
 * Replaces the item at a given index of a template list with a BarcodeModel, notifies the adapter
 * of that one row, and passes the whole list to the optional listener. changeForCreate also
 * reports the change through the adapter's onItemChanged callback.
 */
package com.norsazo.auditpro.templates.changeTypeHelpers

import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.models.BarcodeModel

object ChangeBarcode {

    fun changeForEdit(position:Int,adapterList:ArrayList<Any>,templateQuestionAdapter:EditTemplateAdapter,listListener: ListListener?, model: BarcodeModel)
    {
        // position must be 0 to size - 1, or ArrayList.set throws IndexOutOfBoundsException before
        // any notify.
        adapterList[position]=model
        templateQuestionAdapter.notifyItemChanged(position)
        listListener?.listenOnList(adapterList)
    }

    fun changeForCreate(position:Int,adapterList:ArrayList<Any>,createTemplateAdapter:CreateTemplateAdapter,listListener: ListListener?, model: BarcodeModel)
    {
        adapterList[position]=model
        createTemplateAdapter.notifyItemChanged(position)
        listListener?.listenOnList(adapterList)
        createTemplateAdapter.onItemChanged?.itemHasBeenChanged(true)
    }

}
