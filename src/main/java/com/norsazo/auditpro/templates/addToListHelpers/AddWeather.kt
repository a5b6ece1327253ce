/*
 * Appends a WeatherModel as the last item of a template list and refreshes the view, with one
 * method for EditTemplateAdapter and one for CreateTemplateAdapter. Both methods run the same five
 * steps in the same order.
 */
package com.norsazo.auditpro.templates.addToListHelpers

import androidx.recyclerview.widget.LinearLayoutManager
import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.models.WeatherModel
import net.cachapa.expandablelayout.ExpandableLayout

class AddWeather {
    fun forEditTemplate(adapterList:ArrayList<Any>,templateQuestionAdapter:EditTemplateAdapter,listListener: ListListener?,model: WeatherModel, expandButtons: ExpandableLayout,layoutManager:LinearLayoutManager) {
        adapterList.add(model)
        // This is read after the add, so it is the new last slot: 7 items become 8 and index 7 is
        // sent.
        templateQuestionAdapter.notifyItemInserted(adapterList.size - 1)
        // A null listener is skipped; otherwise the listener gets the whole list, not just the new
        // model.
        listListener?.listenOnList(adapterList)
        expandButtons.collapse()
        layoutManager.scrollToPosition(adapterList.size - 1)
    }

    fun forCreateTemplate(adapterList:ArrayList<Any>,createTemplateAdapter:CreateTemplateAdapter,listListener: ListListener?,model: WeatherModel, expandButtons: ExpandableLayout,layoutManager:LinearLayoutManager) {
        adapterList.add(model)
        createTemplateAdapter.notifyItemInserted(adapterList.size - 1)
        listListener?.listenOnList(adapterList)
        expandButtons.collapse()
        layoutManager.scrollToPosition(adapterList.size - 1)
    }
}
