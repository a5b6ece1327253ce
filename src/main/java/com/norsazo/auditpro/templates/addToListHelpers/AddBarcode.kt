/*
 * Appends a BarcodeModel to the end of a template editor's item list and updates the screen to
 * match. It tells the given adapter that one row was inserted, passes the changed list to an
 * optional listener, collapses the button panel and scrolls to the new row.
 */
package com.norsazo.auditpro.templates.addToListHelpers

import androidx.recyclerview.widget.LinearLayoutManager
import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.models.BarcodeModel
import net.cachapa.expandablelayout.ExpandableLayout

class AddBarcode {

fun forEditTemplate(
    adapterList: ArrayList<Any>,
    templateQuestionAdapter: EditTemplateAdapter,
    listListener: ListListener?,
    model: BarcodeModel,
    expandButtons: ExpandableLayout,
    layoutManager: LinearLayoutManager
){
    adapterList.add(model)
    // The size is read after the add, so size - 1 is the new item's index. For an empty list the
    // add makes the size 1, so position 0 is notified. Notifying before the add would name a row
    // the list does not have yet.
    templateQuestionAdapter.notifyItemInserted(adapterList.size - 1)
    listListener?.listenOnList(adapterList)
    expandButtons.collapse()
    layoutManager.scrollToPosition(adapterList.size - 1)
}

fun forCreateTemplate(
    adapterList: ArrayList<Any>,
    createTemplateAdapter: CreateTemplateAdapter,
    listListener: ListListener?,
    model: BarcodeModel,
    expandButtons: ExpandableLayout,
    layoutManager: LinearLayoutManager
){
    adapterList.add(model)
    createTemplateAdapter.notifyItemInserted(adapterList.size - 1)
    listListener?.listenOnList(adapterList)
    expandButtons.collapse()
    layoutManager.scrollToPosition(adapterList.size - 1)
}

}
