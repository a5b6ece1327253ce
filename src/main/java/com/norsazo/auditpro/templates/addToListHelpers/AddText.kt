/*
 * Appends a TextModel to the end of a template's item list and updates the view, with one method
 * per adapter type. Each method adds the model, notifies the adapter, passes the whole list to the
 * listener if one is set, collapses the button panel, and then scrolls to the new row.
 */
package com.norsazo.auditpro.templates.addToListHelpers

import androidx.recyclerview.widget.LinearLayoutManager
import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.models.TextModel
import net.cachapa.expandablelayout.ExpandableLayout

class AddText {
    fun forEditTemplate(adapterList:ArrayList<Any>,templateQuestionAdapter:EditTemplateAdapter,listListener: ListListener?,model: TextModel, expandButtons: ExpandableLayout,layoutManager:LinearLayoutManager) {
        adapterList.add(model)
        // The index is read after the add, so a list of 3 grows to 4 and position 3 is reported.
        templateQuestionAdapter.notifyItemInserted(adapterList.size - 1)
        listListener?.listenOnList(adapterList)
        expandButtons.collapse()
        layoutManager.scrollToPosition(adapterList.size - 1)
    }

    fun forCreateTemplate(adapterList:ArrayList<Any>,createTemplateAdapter:CreateTemplateAdapter,listListener: ListListener?,model: TextModel, expandButtons: ExpandableLayout,layoutManager:LinearLayoutManager) {
        adapterList.add(model)
        createTemplateAdapter.notifyItemInserted(adapterList.size - 1)
        listListener?.listenOnList(adapterList)
        expandButtons.collapse()
        layoutManager.scrollToPosition(adapterList.size - 1)
    }
}
