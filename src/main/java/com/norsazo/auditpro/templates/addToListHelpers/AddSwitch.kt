/*
 * Adds a SwitchModel to the end of the shared template item list and keeps the RecyclerView, an
 * optional ListListener, the ExpandableLayout and the scroll position consistent with that change.
 * The edit and create variants differ only in the adapter class they notify.
 */
package com.norsazo.auditpro.templates.addToListHelpers

import androidx.recyclerview.widget.LinearLayoutManager

import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.models.SwitchModel

import java.util.ArrayList

import net.cachapa.expandablelayout.ExpandableLayout

class AddSwitch {

    fun forEditTemplate(
        adapterList: ArrayList<Any>,
        templateQuestionAdapter: EditTemplateAdapter,
        listListener: ListListener?,
        model: SwitchModel,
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
        model: SwitchModel,
        expandButtons: ExpandableLayout,
        layoutManager: LinearLayoutManager
    ) {
        // Announcing a single insert instead of a full refresh binds just the new row, and it
        // depends on nothing else in the list having changed since the adapter last saw it.
        adapterList.add(model)
        createTemplateAdapter.notifyItemInserted(adapterList.size - 1)
        listListener?.listenOnList(adapterList)
        expandButtons.collapse()
        layoutManager.scrollToPosition(adapterList.size - 1)
    }
}
