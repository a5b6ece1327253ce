/*
 * Appends a TextSingleLineModel as the last item of a template list and refreshes the view, with
 * one method for EditTemplateAdapter and one for CreateTemplateAdapter. Both methods run the same
 * steps in the same order: add, notify, listener, collapse, scroll.
 */
package com.norsazo.auditpro.templates.addToListHelpers

import androidx.recyclerview.widget.LinearLayoutManager
import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.models.TextSingleLineModel
import net.cachapa.expandablelayout.ExpandableLayout

class AddTextSingleLine {
    fun forEditTemplate(adapterList:ArrayList<Any>,templateQuestionAdapter:EditTemplateAdapter,listListener: ListListener?,model: TextSingleLineModel, expandButtons: ExpandableLayout,layoutManager:LinearLayoutManager) {
        adapterList.add(model)
        // The add must come first so that size - 1 names the new item: 5 items after the add gives
        // index 4.
        templateQuestionAdapter.notifyItemInserted(adapterList.size - 1)
        listListener?.listenOnList(adapterList)
        expandButtons.collapse()
        // Scrolling comes last so that its target is the row the adapter was just told about.
        layoutManager.scrollToPosition(adapterList.size - 1)
    }

    fun forCreateTemplate(adapterList:ArrayList<Any>,createTemplateAdapter:CreateTemplateAdapter,listListener: ListListener?,model: TextSingleLineModel, expandButtons: ExpandableLayout,layoutManager:LinearLayoutManager) {
        adapterList.add(model)
        createTemplateAdapter.notifyItemInserted(adapterList.size - 1)
        listListener?.listenOnList(adapterList)
        expandButtons.collapse()
        layoutManager.scrollToPosition(adapterList.size - 1)
    }
}
