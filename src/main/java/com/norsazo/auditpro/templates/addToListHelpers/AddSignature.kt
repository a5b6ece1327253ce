/*
 * Adds a SignatureModel to the end of a mixed list of template items and mirrors that change in
 * the RecyclerView, the listener, the ExpandableLayout and the scroll position. forEditTemplate
 * notifies an EditTemplateAdapter and forCreateTemplate notifies a CreateTemplateAdapter;
 * otherwise their steps and order match.
 */
package com.norsazo.auditpro.templates.addToListHelpers

import androidx.recyclerview.widget.LinearLayoutManager

import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.models.SignatureModel

import java.util.ArrayList

import net.cachapa.expandablelayout.ExpandableLayout

class AddSignature {

    fun forEditTemplate(
        adapterList: ArrayList<Any>,
        templateQuestionAdapter: EditTemplateAdapter,
        listListener: ListListener?,
        model: SignatureModel,
        expandButtons: ExpandableLayout,
        layoutManager: LinearLayoutManager
    ) {
        adapterList.add(model)
        templateQuestionAdapter.notifyItemInserted(adapterList.size - 1)
        // The listener is nullable and the safe call skips it when absent; when present it
        // receives the list already holding the new signature.
        listListener?.listenOnList(adapterList)
        expandButtons.collapse()
        layoutManager.scrollToPosition(adapterList.size - 1)

    }
    fun forCreateTemplate(
        adapterList: ArrayList<Any>,
        createTemplateAdapter: CreateTemplateAdapter,
        listListener: ListListener?,
        model: SignatureModel,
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
