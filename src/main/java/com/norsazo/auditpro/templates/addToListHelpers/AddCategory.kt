/*
 * Adds a CategoryModel as the last entry of a template's item list and refreshes the UI around it.
 * One method works with the edit adapter and one with the create adapter. Each follows the same
 * order: append, notify, report, collapse and scroll.
 */
package com.norsazo.auditpro.templates.addToListHelpers

import androidx.recyclerview.widget.LinearLayoutManager
import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.models.CategoryModel
import net.cachapa.expandablelayout.ExpandableLayout

class AddCategory {

    fun forEditTemplate(
        adapterList: ArrayList<Any>,
        templateQuestionAdapter: EditTemplateAdapter,
        listListener: ListListener?,
        model: CategoryModel,
        expandButtons: ExpandableLayout,
        layoutManager: LinearLayoutManager
    ){
        // ArrayList.add does no duplicate check, so adding the same model twice produces two rows.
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
        model: CategoryModel,
        expandButtons: ExpandableLayout,
        layoutManager: LinearLayoutManager
    ){
        adapterList.add(model)
        createTemplateAdapter.notifyItemInserted(adapterList.size - 1)
        listListener?.listenOnList(adapterList)
        // Of the helpers shown here, only this create path also fires smartRemoved with true. The
        // ?. call skips it when that callback is unset, and it runs after the listener has seen
        // the new list.
        createTemplateAdapter.smartRemoved?.onRemoved(true)
        expandButtons.collapse()
        layoutManager.scrollToPosition(adapterList.size - 1)
    }

}
