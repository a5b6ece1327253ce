/*
 * Inserts a SliderModel as the last item of the list an adapter displays and updates the
 * RecyclerView for that single addition, in the edit-template or the create-template flow. Both
 * methods end by collapsing the ExpandableLayout and scrolling the LinearLayoutManager to the new
 * slider.
 */
package com.norsazo.auditpro.templates.addToListHelpers

import androidx.recyclerview.widget.LinearLayoutManager

import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.models.SliderModel

import java.util.ArrayList

import net.cachapa.expandablelayout.ExpandableLayout

class AddSlider {

    fun forEditTemplate(
        adapterList: ArrayList<Any>,
        templateQuestionAdapter: EditTemplateAdapter,
        listListener: ListListener?,
        model: SliderModel,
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
        model: SliderModel,
        expandButtons: ExpandableLayout,
        layoutManager: LinearLayoutManager
    ) {
        // The list is typed ArrayList<Any>, so sliders sit beside other model types; add does not
        // reject a model already present, so the same instance passed twice is appended twice and
        // two inserts are announced.
        adapterList.add(model)
        createTemplateAdapter.notifyItemInserted(adapterList.size - 1)
        listListener?.listenOnList(adapterList)
        expandButtons.collapse()
        layoutManager.scrollToPosition(adapterList.size - 1)
    }
}
