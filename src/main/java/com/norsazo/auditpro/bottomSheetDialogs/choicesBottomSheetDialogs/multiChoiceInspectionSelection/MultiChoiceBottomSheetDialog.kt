/*
 * Shows a bottom sheet listing the response texts of one stored choice record, found by the
 * "queryChoiceID" argument, and hands the picked entries back when the sheet is cancelled.
 * onCreateView builds the toolbar and list, and closes the sheet at once when no ID is given.
 * onActivityCreated then gets the view model, reads the record from Realm into its adapterList,
 * and observes that list to build the adapter. Typing in the toolbar search replaces the shown
 * list with the view model's filtered list. Selected positions live in a companion
 * RecyclerViewUtils shared by every instance, so onCancel maps them onto whichever list was last
 * shown and then clears them.
 */
package com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.multiChoiceInspectionSelection

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elnetec.kotlinextensions.fragments.shortToast
import com.norsazo.auditpro.R
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperMultiChoice
import com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.multiChoiceInspectionSelection.adapter.MultiChoiceAdapter
import com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel
import com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB
import com.norsazo.auditpro.utils.useRealm
import com.norsazo.auditpro.utils.recyclerViewUtils.RecyclerViewUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MultiChoiceBottomSheetDialog : BottomSheetDialogFragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    var multiChoiceAdapter: MultiChoiceAdapter? = null
    private lateinit var adapterList: ArrayList<SharedChoiceModel>
    var searchView: SearchView? = null
    private lateinit var toolBar: Toolbar
    lateinit var viewModel: MultiChoiceBottomSheetDialogViewModel
    /**
     * UUID of the ChoiceResponseDB record to load; when null or empty, the sheet closes itself in
     * onCreateView.
     */
    private var queryID: String? = null
    /**
     * The list last passed to setupAdapter, either the full list or a search result; onCancel
     * reads selected positions against it and uses adapterList only while nothing has been shown
     * yet.
     */
    private var shownList: ArrayList<SharedChoiceModel>? = null
    /**
     * Makes filterData be observed only once; it is set back to false in onActivityCreated.
     */
    private var filterObserved = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(
            R.layout.multi_choice_bottom_sheet_dialog_fragment,
            container, false
        )

        queryID = arguments?.getString("queryChoiceID")
        toolBar = view.findViewById(R.id.toolbar)
        toolBar.inflateMenu(R.menu.multi_choices_menu)

        recyclerView = view.findViewById(R.id.recyclerMultiChoices)
        layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)


        // Without an ID there is nothing to look up, so the sheet is closed and a toast is shown;
        // the inflated view is still returned.
        if (queryID.isNullOrEmpty()) {
            dismissAllowingStateLoss()

            shortToast(getString(R.string.no_choices))
        }


        return view
    }


    override fun onCancel(dialog: DialogInterface) {

        val selectedList = ArrayList<SharedChoiceModel>()
        val checkedItems = recyclerViewUtils.selectedItems
        val length = checkedItems.size()

        // Collect the models at every position recorded in the selection
        for (i in 0 until length) {
            // Keys are adapter positions, matched against the list the adapter currently shows.
            val currentKeyIndex = checkedItems.keyAt(i)
            val currentKey = checkedItems.valueAt(i)
            // With a search showing 3 of 10 entries and position 1 selected, this picks the second
            // filtered entry, not the second of all entries.
            for ((indexedTimes, model) in (shownList ?: adapterList).withIndex()){
                if (indexedTimes == currentKeyIndex){
                    selectedList.add(model)
                }
            }
        }

        // The picks go through a static callback that can be null, and then nothing receives them;
        // the shared selection is cleared afterwards so the next sheet starts empty.
        InspectionViewHelperMultiChoice.onDialogMultiChoiceListSubmitted?.onSubmit(selectedList)
        recyclerViewUtils.clearSelectedItems()
        dismiss()


        super.onCancel(dialog)
    }



    override fun onDismiss(dialog: DialogInterface) {
        dialog.dismiss()

    }




    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to this fragment, so the list and query survive configuration
        // changes but not a new dialog instance.
        viewModel = ViewModelProviders.of(this).get(MultiChoiceBottomSheetDialogViewModel::class.java)
        filterObserved = false

        // Must run after viewModel is set because it writes viewModel.adapterList; the observer
        // below still receives that value, since LiveData delivers its latest value once the
        // observer becomes active.
        initData()

        viewModel.adapterList.observe(this, Observer {
            it?.let {
                setupAdapter(it)
            }
        })
        onMenuHandling()
    }


    /**
     * The search item attaches a query listener to its SearchView each time it is clicked, and the
     * clear item resets the checks on the current adapter; returning false reports the click as
     * not consumed.
     */
    private fun onMenuHandling() {
        toolBar.setOnMenuItemClickListener {
            when (it?.itemId) {
                R.id.searchMChoices -> {
                    searchView = it.actionView as SearchView
                    searchView?.queryHint = getString(R.string.search_responses)
                    searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                        override fun onQueryTextChange(query: String?): Boolean {
                            viewModel.query.value = query.toString()
                            // The first keystroke calls filterData and observes it once on the
                            // view lifecycle; later keystrokes only update the query.
                            if (!filterObserved) {
                                filterObserved = true
                                viewModel.filterData().observe(viewLifecycleOwner, Observer {responseList ->
                                    responseList?.let { setupAdapter(it) }
                                })
                            }
                            return true
                        }

                        override fun onQueryTextSubmit(query: String?): Boolean {
                            return true
                        }
                    })

                }
                R.id.clearSelection -> {
                    multiChoiceAdapter?.let { recyclerViewUtils.clearAllSelectedOnRecycler(it) }
                }
            }

            false
        }
    }



    /**
     * Inside useRealm, takes the first record whose choiceResponseUUID equals queryID and copies
     * each response text into a new SharedChoiceModel. The toolbar title shows the count, so 4
     * responses give "4 " followed by the responses string. The list is then published; if no
     * record matches, nothing is set.
     */
    private fun initData() {
        useRealm {
            val realmChoice = it.where(ChoiceResponseDB::class.java).equalTo("choiceResponseUUID",queryID).findFirst()

            realmChoice?.let {choices ->
                adapterList = ArrayList()
                toolBar.title = choices.responseList.size.toString() + " " + getString(R.string.responses_txt)

                for (data in choices.responseList){
                    val adapterData = SharedChoiceModel()
                    adapterData.text = data.responseText
                    adapterList.add(adapterData)
                }
                viewModel.adapterList.value = adapterList
            }
        }
    }

    /**
     * Replaces the adapter on every call, for the initial list and for each search result, and
     * records the list so onCancel maps selected positions onto what is on screen.
     */
    fun setupAdapter(responseText: ArrayList<SharedChoiceModel>) {
        shownList = responseText
        multiChoiceAdapter = MultiChoiceAdapter(requireActivity(), responseText)
        recyclerView.adapter = multiChoiceAdapter


    }


    companion object {
        /**
         * One instance is shared by all dialogs and outlives each one, which is why onCancel
         * clears it after submitting.
         */
        val recyclerViewUtils = RecyclerViewUtils()

    }

}
