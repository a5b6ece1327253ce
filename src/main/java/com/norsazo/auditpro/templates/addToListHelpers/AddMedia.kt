/*
 * Places a new MediaModel at the end of a list shared with a RecyclerView adapter, then updates
 * the screen to match. One inserted row is announced, an optional listener receives the full list,
 * the ExpandableLayout collapses and the view scrolls to the new row. The two methods run the same
 * steps, one for the edit adapter and one for the create adapter.
 */
package com.norsazo.auditpro.templates.addToListHelpers

import androidx.recyclerview.widget.LinearLayoutManager

import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.models.MediaModel

import java.util.ArrayList

import net.cachapa.expandablelayout.ExpandableLayout

class AddMedia {

    fun forEditTemplate(
        adapterList: ArrayList<Any>,
        templateQuestionAdapter: EditTemplateAdapter,
        listListener: ListListener?,
        model: MediaModel,
        expandButtons: ExpandableLayout,
        layoutManager: LinearLayoutManager
    ) {
        adapterList.add(model)
        // The index is read after the add, so it is the new last slot: a list of 3 grows to 4 and
        // row 3 is announced.
        templateQuestionAdapter.notifyItemInserted(adapterList.size - 1)
        listListener?.listenOnList(adapterList)
        expandButtons.collapse()
        layoutManager.scrollToPosition(adapterList.size - 1)
    }
    fun forCreateTemplate(
        adapterList: ArrayList<Any>,
        createTemplateAdapter: CreateTemplateAdapter,
        listListener: ListListener?,
        model: MediaModel,
        expandButtons: ExpandableLayout,
        layoutManager: LinearLayoutManager
    ) {
        adapterList.add(model)
        createTemplateAdapter.notifyItemInserted(adapterList.size - 1)
        listListener?.listenOnList(adapterList)
        expandButtons.collapse()
        layoutManager.scrollToPosition(adapterList.size - 1)
    }
}
