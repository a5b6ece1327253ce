/*
 * Appends a TemperatureModel to the list backing the create or edit template RecyclerView,
 * announces the new last row, passes the list to an optional listener, collapses the
 * ExpandableLayout and scrolls to the new item. Here forCreateTemplate comes first, with the same
 * order of steps as forEditTemplate.
 */
package com.norsazo.auditpro.templates.addToListHelpers

import androidx.recyclerview.widget.LinearLayoutManager

import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.models.TemperatureModel

import java.util.ArrayList

import net.cachapa.expandablelayout.ExpandableLayout

class AddTemperature {
    fun forCreateTemplate(
        adapterList: ArrayList<Any>,
        createTemplateAdapter: CreateTemplateAdapter,
        listListener: ListListener?,
        model: TemperatureModel,
        expandButtons: ExpandableLayout,
        layoutManager: LinearLayoutManager
    ) {
        adapterList.add(model)
        // After the add, size - 1 is the inserted index: a list going from 7 to 8 items announces
        // and later scrolls to row 7.
        createTemplateAdapter.notifyItemInserted(adapterList.size - 1)
        listListener?.listenOnList(adapterList)
        expandButtons.collapse()
        layoutManager.scrollToPosition(adapterList.size - 1)
    }

    fun forEditTemplate(
        adapterList: ArrayList<Any>,
        templateQuestionAdapter: EditTemplateAdapter,
        listListener: ListListener?,
        model: TemperatureModel,
        expandButtons: ExpandableLayout,
        layoutManager: LinearLayoutManager
    ) {
        adapterList.add(model)
        templateQuestionAdapter.notifyItemInserted(adapterList.size - 1)
        listListener?.listenOnList(adapterList)
        expandButtons.collapse()
        layoutManager.scrollToPosition(adapterList.size - 1)

    }
}
