/*
 * Puts a new CheckBoxModel at the bottom of a template's mixed item list, which is typed Any so it
 * can hold every kind of model. It then makes the RecyclerView show the new item: it notifies one
 * insertion, reports the list, closes the button panel and scrolls down to the item.
 */
package com.norsazo.auditpro.templates.addToListHelpers

import androidx.recyclerview.widget.LinearLayoutManager
import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.models.CheckBoxModel
import net.cachapa.expandablelayout.ExpandableLayout

class AddCheckBox {
    fun forEditTemplate(
        adapterList: ArrayList<Any>,
        templateQuestionAdapter: EditTemplateAdapter,
        listListener: ListListener?,
        model: CheckBoxModel,
        expandButtons: ExpandableLayout,
        layoutManager: LinearLayoutManager
    ){
        adapterList.add(model)
        templateQuestionAdapter.notifyItemInserted(adapterList.size - 1)
        // When listListener is null, the ?. skips reporting, but the list, adapter, panel and
        // scroll updates still happen.
        listListener?.listenOnList(adapterList)
        expandButtons.collapse()
        layoutManager.scrollToPosition(adapterList.size - 1)
    }


    fun forCreateTemplate(
        adapterList: ArrayList<Any>,
        createTemplateAdapter: CreateTemplateAdapter,
        listListener: ListListener?,
        model: CheckBoxModel,
        expandButtons: ExpandableLayout,
        layoutManager: LinearLayoutManager
    ){
        adapterList.add(model)
        createTemplateAdapter.notifyItemInserted(adapterList.size - 1)
        listListener?.listenOnList(adapterList)
        expandButtons.collapse()
        // Scrolling uses the same last index as the notification, so the row that was just added
        // is brought into view.
        layoutManager.scrollToPosition(adapterList.size - 1)
    }

}
