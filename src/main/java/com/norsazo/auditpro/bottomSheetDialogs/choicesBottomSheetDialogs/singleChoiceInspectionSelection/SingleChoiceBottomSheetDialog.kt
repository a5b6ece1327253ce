/*
 * Shows the responses of one stored choice question as a single-choice list in a bottom sheet, and
 * reports the picked response when the sheet is cancelled. The question's id comes from the
 * fragment arguments. initData reads the matching ChoiceResponseDB from Realm, copies each
 * response text into a SharedChoiceModel and posts the list to the view model, whose observer
 * rebuilds the adapter. From the first search keystroke on, the view model's filtered list
 * replaces the adapter in the same way. The selection lives in the static recyclerViewUtils, which
 * onCancel reads against shownList and then clears.
 */
package com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.singleChoiceInspectionSelection

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperMultiChoice
import com.norsazo.auditpro.R
import com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel
import com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.singleChoiceInspectionSelection.adapter.SingleChoiceAdapter
import com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB
import com.norsazo.auditpro.utils.recyclerViewUtils.RecyclerViewUtils
import com.norsazo.auditpro.utils.useRealm
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SingleChoiceBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * Held on the companion, so one selection state is shared by every instance of this dialog
         * until onCancel clears it.
         */
        val recyclerViewUtils = RecyclerViewUtils()
    }

    private lateinit var singleChoiceAdapter: SingleChoiceAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var toolBar: Toolbar
    private lateinit var adapterList: ArrayList<SharedChoiceModel>
    /**
     * The list the current adapter was built from, full or filtered; onCancel indexes the stored
     * selection against it.
     */
    private lateinit var shownList: ArrayList<SharedChoiceModel>
    private lateinit var viewModel: SingleChoiceBottomSheetDialogViewModel
    private var queryID: String? = null
    private var searchView: SearchView? = null
    /**
     * Stops a second observer from being attached to filterData on later keystrokes; it is reset
     * when the activity is created.
     */
    private var filterObserved = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(
                R.layout.single_choice_bottom_sheet_dialog_fragment,
                container,
                false
            )
        toolBar = view.findViewById(R.id.toolbar)
        toolBar.inflateMenu(R.menu.single_choice_menu)
        recyclerView = view.findViewById(R.id.recyclerSingleChoice)
        layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.layoutManager = layoutManager
        // Read here because onActivityCreated runs afterwards and needs it for the Realm lookup in
        // initData.
        queryID = arguments?.getString("queryChoiceID")

        return view
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(SingleChoiceBottomSheetDialogViewModel::class.java)
        filterObserved = false

        //Get Dialog data here
        initData()

        // initData posts its value before this observer is added. LiveData delivers the latest
        // value once the observer becomes active, so the first list still reaches setupAdapter.
        viewModel.adapterList.observe(this, Observer {
            if (it != null) {
                setupAdapter(it)
            }
        })
        onMenuHandling()
    }

    private fun onMenuHandling() {
        toolBar.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem?): Boolean {
                if (item != null) {
                    if (item.itemId == R.id.searchSChoices) {
                        // The query listener is set again on each click of the search item and
                        // replaces the previous one; filterObserved keeps the filter observer
                        // single.
                        searchView = item.actionView as SearchView
                        searchView?.queryHint = getString(R.string.search_responses)
                        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                            override fun onQueryTextSubmit(query: String?): Boolean {
                                return true
                            }

                            override fun onQueryTextChange(newText: String?): Boolean {
                                viewModel.query.value = newText.toString()

                                // The first keystroke observes filterData once on the view
                                // lifecycle; later keystrokes only update the query.
                                if (!filterObserved) {
                                    filterObserved = true
                                    viewModel.filterData().observe(viewLifecycleOwner, Observer {
                                        if (it != null) {
                                            setupAdapter(it)
                                        }
                                    })
                                }
                                return true
                            }
                        })
                    }
                }
                return false
            }
        })
    }

    private fun initData() {
        useRealm { realm ->
            val db =
                realm.where(ChoiceResponseDB::class.java)
                    .equalTo("choiceResponseUUID", queryID).findFirst()
            if (db != null) {
                adapterList = arrayListOf()
                // For three responses the title is "3 " followed by the responses string.
                toolBar.title = db.responseList.size.toString() + " " + getString(R.string.responses_txt)
                for (item in db.responseList) {
                    // Only the text is copied, so isSelected keeps its default of false.
                    val model = SharedChoiceModel()
                    model.text = item.responseText
                    adapterList.add(model)
                }
                viewModel.adapterList.value = adapterList
            }
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        // Dismissal is done directly, then passed on to super.
        dialog.dismiss()
        super.onDismiss(dialog)
    }

    override fun onCancel(dialog: DialogInterface) {
        // Stays empty when nothing is selected, so the listener then gets an empty list; otherwise
        // it holds one item.
        val list = arrayListOf<SharedChoiceModel>()
        // The stored position indexes the list currently shown by the adapter, which may be
        // a filtered list.
        if (recyclerViewUtils.selectedPosition != RecyclerView.NO_POSITION) {
            shownList.getOrNull(recyclerViewUtils.selectedPosition)?.let { list.add(it) }
            // Cleared after reading because the helper is shared, so the next dialog starts with
            // no selection.
            recyclerViewUtils.clearSelectedItems()
        }
        val onDialogSingleChoiceListSubmitted =
            InspectionViewHelperMultiChoice.onDialogSingleChoiceListSubmitted
        // The listener is a static on InspectionViewHelperMultiChoice and may be null, in which
        // case the result is dropped.
        onDialogSingleChoiceListSubmitted?.onSubmit(list)
        dialog.dismiss()
        super.onCancel(dialog)
    }

    /**
     * Called for both the full list and each filtered list, and it builds a new adapter each time
     * instead of updating the old one.
     */
    fun setupAdapter(listModel: ArrayList<SharedChoiceModel>) {
        shownList = listModel
        singleChoiceAdapter = SingleChoiceAdapter(requireActivity(), listModel)
        recyclerView.adapter = singleChoiceAdapter
    }
}
