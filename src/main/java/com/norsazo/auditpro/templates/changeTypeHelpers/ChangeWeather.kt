/*
 * Puts a WeatherModel at one position of the shared item list and notifies the adapter and an
 * optional listener; the create variant also flags the template as changed.
 */
package com.norsazo.auditpro.templates.changeTypeHelpers

import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.models.WeatherModel

object ChangeWeather {
    fun changeForEdit(position: Int, adapterList : ArrayList<Any>, templateQuestionAdapter: EditTemplateAdapter, listListener: ListListener?, model: WeatherModel) {
        adapterList[position] = model
        templateQuestionAdapter.notifyItemChanged(position)
        // The listener receives the same list instance, already holding the new model, and a null
        // listener is skipped.
        listListener?.listenOnList(adapterList)
    }

    fun changeForCreate(position: Int, adapterList : ArrayList<Any>, createTemplateAdapter: CreateTemplateAdapter, listListener: ListListener?, model: WeatherModel) {
        adapterList[position] = model
        createTemplateAdapter.notifyItemChanged(position)
        listListener?.listenOnList(adapterList)
        createTemplateAdapter.onItemChanged?.itemHasBeenChanged(true)
    }
}
