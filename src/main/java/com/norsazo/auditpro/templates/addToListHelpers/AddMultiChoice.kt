/*
 * Adds a MultiChoiceModel as the last entry of the item list behind either the edit-template or
 * the create-template RecyclerView adapter, and keeps the view in step with it. Each method
 * collapses the ExpandableLayout after the insertion and scrolls so the new entry is on screen.
 */
package com.norsazo.auditpro.templates.addToListHelpers

import androidx.recyclerview.widget.LinearLayoutManager

import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.models.MultiChoiceModel

import java.util.ArrayList

import net.cachapa.expandablelayout.ExpandableLayout

class AddMultiChoice {

    fun forEditTemplate(
        adapterList: ArrayList<Any>,
        templateQuestionAdapter: EditTemplateAdapter,
        listListener: ListListener?,
        model: MultiChoiceModel,
        expandButtons: ExpandableLayout,
        layoutManager: LinearLayoutManager
    ) {
        adapterList.add(model)
        templateQuestionAdapter.notifyItemInserted(adapterList.size - 1)
        listListener?.listenOnList(adapterList)
        expandButtons.collapse()
        layoutManager.scrollToPosition(adapterList.size - 1)

    }
    fun forCreateTemplate(
        adapterList: ArrayList<Any>,
        createTemplateAdapter: CreateTemplateAdapter,
        listListener: ListListener?,
        model: MultiChoiceModel,
        expandButtons: ExpandableLayout,
        layoutManager: LinearLayoutManager
    ) {
        // Adding first and notifying second keeps the adapter's item count equal to the list size;
        // notifying before the add would point at a row the list does not hold yet.
        adapterList.add(model)
        createTemplateAdapter.notifyItemInserted(adapterList.size - 1)
        listListener?.listenOnList(adapterList)
        expandButtons.collapse()
        layoutManager.scrollToPosition(adapterList.size - 1)
    }
}
