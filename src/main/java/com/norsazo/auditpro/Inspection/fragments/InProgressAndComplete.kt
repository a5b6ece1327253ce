/*
 * Lists the locally stored inspections in a RecyclerView, grouped under section headers for the
 * chosen sort, and lets the user open, search, sort or delete them. Every reload goes through the
 * view model: `initSortedData`, `initData` or the server fetch puts a detached Realm copy into
 * `inspectionsList`, whose observer rebuilds the adapter and then the header decoration for the
 * current `sortBy`. The server fetch adds only inspections whose `inspection_name` is not already
 * stored, then reloads with the last chosen sort. Deletion runs through an action mode shared in
 * the companion object, followed by a confirmation dialog, a Realm transaction and a reload.
 */
package com.norsazo.auditpro.Inspection.fragments

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elnetec.kotlinextensions.internetdetector.InternetDetector
import com.elnetec.kotlinextensions.retrofit.RetrofitClient
import com.norsazo.auditpro.R
import com.norsazo.auditpro.Inspection.adapter.InspectionAdapterX
import com.norsazo.auditpro.Inspection.database.Inspection
import com.norsazo.auditpro.api.AuditApi
import com.norsazo.auditpro.bottomSheetDialogs.reportBottomSheetDialog.ItemDeleted
import com.norsazo.auditpro.bottomSheetDialogs.reportBottomSheetDialog.continueInspection.ContinueInspectionBottomSheetDialog
import com.norsazo.auditpro.bottomSheetDialogs.reportBottomSheetDialog.viewReport.ViewReportBottomSheetDialog
import com.norsazo.auditpro.templates.createTemplate.createTemplateListHelper.ListHelper
import com.norsazo.auditpro.templates.helpers.KeyHelper
import com.norsazo.auditpro.utils.BASE_URL
import com.norsazo.auditpro.utils.credentialPrefs
import com.norsazo.auditpro.utils.dateFormat
import com.norsazo.auditpro.utils.dateFormatMonth
import com.norsazo.auditpro.utils.getModel
import com.norsazo.auditpro.utils.toLoginModel
import com.norsazo.auditpro.utils.useRealm
import com.norsazo.auditpro.utils.recyclerViewUtils.MenuClicker
import com.norsazo.auditpro.utils.recyclerViewUtils.OnStartActionMode
import com.norsazo.auditpro.utils.recyclerViewUtils.RecyclerSectionItemDecoration
import com.norsazo.auditpro.utils.recyclerViewUtils.RecyclerViewUtils
import com.norsazo.auditpro.utils.recyclerViewUtils.RecyclerViewUtilsActionMode
import com.norsazo.auditpro.utils.recyclerviewClickListeners.OnItemClickListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.realm.Sort

import org.joda.time.DateTime
import org.joda.time.LocalDate

class InProgressAndComplete : Fragment() {

    /**
     * Companion members are shared by every instance of this fragment, so the action-mode helper
     * and the deletion callback are process-wide rather than per screen.
     */
    companion object {
        val recyclerViewUtilsActionMode = RecyclerViewUtilsActionMode()
        /**
         * Replaced in `onActivityCreated` with a callback that reloads the list using the current
         * `sortBy`; any code holding this reference can trigger that reload.
         */
        var itemDeleted: ItemDeleted? = null
    }

    private lateinit var viewReportBottomSheetDialog: ViewReportBottomSheetDialog
    private lateinit var continueInspectionBottomSheetDialog: ContinueInspectionBottomSheetDialog
    private var searchView: SearchView? = null
    private lateinit var compositeDisposable: CompositeDisposable
    private lateinit var inspectionsAdapterX: InspectionAdapterX
    /**
     * Built on first use because it needs an attached activity; `gsonInstance` may return null,
     * and `fetchInspections()` then does nothing.
     */
    private val fetchInspections by lazy {
        RetrofitClient.gsonInstance(
            requireActivity(),
            BASE_URL
        )?.create(AuditApi::class.java)
    }
    private lateinit var recyclerView: RecyclerView
    private lateinit var inspectionsViewModel: InspectionsViewModel
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var networkInfo: TextView
    private val internetDetector: InternetDetector by lazy { InternetDetector(requireActivity()) }
    /**
     * Mirrors the latest non-null value from the internet detector.
     */
    private var hasConnection = false
    private var credentials: SharedPreferences? = null
    /**
     * Remembers the last sort menu id so that `onResume`, the deletion callback and the end of the
     * server fetch all reload with the same ordering.
     */
    private var sortBy: Int = R.id.sortzByName

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_in_progress_and_complete, container, false)
        // Holds the fetch subscription; it is cleared in `onStop` and disposed in `onDestroy`.
        compositeDisposable = CompositeDisposable()
        recyclerView = root.findViewById(R.id.recycler_templates_in_progress_completed)
        recyclerView.setHasFixedSize(true)
        linearLayoutManager = LinearLayoutManager(requireActivity())
        recyclerView.layoutManager = linearLayoutManager
        networkInfo = root.findViewById(R.id.networkInfo)
        setHasOptionsMenu(true)
        credentials = requireActivity().credentialPrefs()
        val recyclerViewUtils = RecyclerViewUtils()
        recyclerViewUtils.addHorizontalDivider(requireActivity(), recyclerView, linearLayoutManager)
        inspectionsViewModel = ViewModelProviders.of(this).get(InspectionsViewModel::class.java)
        // Gives the sort observer a starting value before any data is loaded, matching the default
        // of `sortBy`.
        inspectionsViewModel.sortBy.value = R.id.sortzByName
        return root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observers are registered before the fetch starts, so any list it publishes reaches
        // the adapter.
        networkDetector()
        observerData()
        // Adds the inspections stored on the server that are not on the device yet
        fetchInspections()
        // The callback reads `sortBy` when it fires, not when it is created, so it follows later
        // menu choices.
        itemDeleted = object : ItemDeleted {
            override fun onItemDeleted() {
                initSortedData(sortBy)
            }

        }
    }
    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so changes made elsewhere while the fragment was
        // stopped show up here.
        initSortedData(sortBy)
    }
    private fun networkDetector() {
        // Observed with the view lifecycle, so updates stop when the view is destroyed.
        internetDetector.observe(viewLifecycleOwner, Observer {
            it?.let {
                hasConnection = it
            }
        })
    }

    /**
     * Reloads every inspection in Realm's default order, without sorting; it is used after
     * deletion.
     */
    private fun initData() {
        useRealm { realmInstance ->
            realmInstance.executeTransaction {
                val realmQuery = realmInstance.where(Inspection::class.java).findAll()
                // `copyFromRealm` returns unmanaged copies, so the list stays readable after the
                // Realm instance is gone and is not changed by later writes.
                inspectionsViewModel.inspectionsList.value = realmInstance.copyFromRealm(realmQuery)
            }
        }
    }

    private fun observerData() {
        // Each new list rebuilds the adapter, which drops all decorations, and then adds the
        // headers again for the current sort id.
        inspectionsViewModel.inspectionsList.observe(viewLifecycleOwner, Observer { inspectionsList ->
            setupAdapter(inspectionsList)
            inspectionsViewModel.sortBy.value?.let { setupSections(it, inspectionsList) }
        })
        // A sort change alone only swaps the header decoration. When `initSortedData` sets the
        // list before the id, the headers are built twice, and the second decoration replaces the
        // first.
        inspectionsViewModel.sortBy.observe(viewLifecycleOwner, Observer {
            val inspectionsList = inspectionsViewModel.inspectionsList.value
            if (it != null && inspectionsList != null)
                setupSections(it, inspectionsList)
        })
    }

    /**
     * Picks the header rule for a sort menu id. Any other id leaves the list without section
     * headers.
     */
    fun setupSections(sortId: Int, list: List<Inspection>) {

        when (sortId) {

            R.id.sortByIncomplete -> {
                setupDecorByIncomplete(list)

            }

            R.id.sortzByName -> {
                setupDecorByName(list)
            }

            R.id.lastConducted -> {
                setupDecorByLastConducted(list)
            }

            else -> {}
        }

    }

    private fun setupDecorByLastConducted(list: List<Inspection>) {
        // Existing decorations are removed first, so repeated calls do not stack header
        // decorations on the list.
        val i = recyclerView.itemDecorationCount
        for (z in 0 until i) {
            recyclerView.removeItemDecorationAt(z)
        }
        // Add section header height
        val headerDecor = RecyclerSectionItemDecoration(
            resources.getDimensionPixelSize(R.dimen.recycler_section_header_height),
            false,
            getSectionCallbackByLastConducted(list)
        )
        // The header rule is bound to this exact list, so the decoration must be replaced whenever
        // the list changes.
        recyclerView.addItemDecoration(headerDecor)
    }
    private fun getSectionCallbackByLastConducted(list: List<Inspection>): RecyclerSectionItemDecoration.SectionCallback {
        return object : RecyclerSectionItemDecoration.SectionCallback {
            /**
             * Position 0 always opens a section, and the short-circuit keeps `checkStatus` from
             * reading `list[-1]`.
             */
            override fun isSection(position: Int): Boolean {
                val obj = list[position]

                return position == 0 || checkStatus(obj, position)
            }

            // A new section starts when the month of the conducted date changes, or where the
            // undated entries begin
            private fun checkStatus(obj: Inspection, position: Int): Boolean {
                // Every `conducted_on` must be non-null, and an empty string means never
                // conducted. An undated row opens a section only when the row before it is dated.
                // A dated row after an undated row always opens one, and two dated rows are
                // compared by month.
                return if (obj.conducted_on!!.isEmpty())
                    list[position - 1].conducted_on!!.isNotEmpty()
                else
                    if (obj.conducted_on!!.isNotEmpty())
                        if (list[position - 1].conducted_on!!.isNotEmpty()) {
                            // Both dates are reduced to text in `dateFormatMonth` and parsed back,
                            // so any two dates that give the same month text count as one section.
                            val month = DateTime.parse(obj.conducted_on, dateFormat).toString(dateFormatMonth)
                            val previousMonth = DateTime.parse(list[position - 1].conducted_on, dateFormat).toString(dateFormatMonth)
                            !DateTime.parse(month, dateFormatMonth).isEqual(DateTime.parse(previousMonth, dateFormatMonth))
                        }
                        else true
                    else true

            }

            /**
             * A date equal to the device's current local date shows the "today" string. Other
             * dates show their month text, and an empty date shows the "never conducted" string.
             */
            override fun getSectionHeader(position: Int): CharSequence {
                return if (list[position].conducted_on!!.isNotEmpty()) {
                    val date = DateTime.parse(list[position].conducted_on, dateFormat)
                    if (date.toLocalDate() == LocalDate())
                        getString(R.string.today)
                    else
                     date.toString(dateFormatMonth).toString()
                } else getString(R.string.never_conducted)
            }
        }
    }

    private fun setupDecorByIncomplete(list: List<Inspection>) {
        val i = recyclerView.itemDecorationCount
        for (z in 0 until i) {
            recyclerView.removeItemDecorationAt(z)
        }

        // Add section header height
        val headerDecor = RecyclerSectionItemDecoration(
            resources.getDimensionPixelSize(R.dimen.recycler_section_header_height),
            false,
            getSectionCallbackByIncomplete(list)
        )
        recyclerView.addItemDecoration(headerDecor)
    }

    private fun getSectionCallbackByIncomplete(list: List<Inspection>): RecyclerSectionItemDecoration.SectionCallback {
        return object : RecyclerSectionItemDecoration.SectionCallback {
            override fun isSection(position: Int): Boolean {
                val obj = list[position]
                // Headers appear where `completionStatus` differs from the row before. For
                // statuses [A, A, B, B], headers appear at positions 0 and 2.
                return position == 0 || completionStatus(obj, position)
            }

            private fun completionStatus(obj: Inspection, position: Int): Boolean {
                return obj.completionStatus != list[position - 1].completionStatus
            }

            override fun getSectionHeader(position: Int): CharSequence {
                return when (position) {
                    // The status text is capitalized for display, and a null status is printed as
                    // text by `toString()`.
                    0 -> list[0].completionStatus.toString().capitalize()
                    else -> list[position].completionStatus.toString().capitalize()
                }
            }
        }
    }

    private fun setupDecorByName(list: List<Inspection>) {
        val i = recyclerView.itemDecorationCount
        for (z in 0 until i) {
            recyclerView.removeItemDecorationAt(z)
        }

        // Add section header height
        val headerDecor = RecyclerSectionItemDecoration(
            resources.getDimensionPixelSize(R.dimen.recycler_section_header_height),
            false,
            getSectionCallbackByName(list)
        )
        recyclerView.addItemDecoration(headerDecor)
    }

    private fun getSectionCallbackByName(list: List<Inspection>): RecyclerSectionItemDecoration.SectionCallback {
        return object : RecyclerSectionItemDecoration.SectionCallback {
            override fun isSection(position: Int): Boolean {
                val obj = list[position]
                // For `templateNameUsed` values ["audit", "audit", "fire"], headers appear at
                // positions 0 and 2 and read "Audit" and "Fire".
                return position == 0 || obj.templateNameUsed != list[position - 1].templateNameUsed
            }

            override fun getSectionHeader(position: Int): CharSequence {
                return list[position].templateNameUsed.toString().capitalize()
            }
        }
    }

    private fun fetchInspections() {
        // The stored credentials are decoded into a login model, and its access token is sent as a
        // Bearer header.
        val token = credentials?.getModel()?.toLoginModel()
        fetchInspections?.let { api ->
            compositeDisposable.add(
                api.fetchInspections("Bearer " + token?.access_token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Only a successful response adds data; an unsuccessful one falls through
                        // to the reload below unchanged.
                        if (it.isSuccessful)
                                it.body()?.let {
                                    for (i in it) {
                                        // An entry is skipped if an inspection with the same
                                        // `inspection_name` is already stored, so names act as the
                                        // key that matches server data to local rows.
                                        useRealm { realmInstance ->
                                            if (realmInstance.where(Inspection::class.java).equalTo("inspection_name", i.data.inspection_name).findFirst() == null) {
                                                realmInstance.executeTransaction {
                                                val mNextKey = KeyHelper(Inspection::class.java)
                                                // The new local primary key comes from `KeyHelper`'s
                                                // next id for `inspectionID`, computed inside the
                                                // same transaction.
                                                val inspection = it.createObject(Inspection::class.java, mNextKey.getIds(it, "inspectionID").nextID)
                                                // The server's `inspectionIDInDatabase` is copied
                                                // unless the newly created object already holds -1
                                                // in that field.
                                                if (inspection.inspectionIDInDatabase != -1) inspection.inspectionIDInDatabase =  i.data.inspectionIDInDatabase
                                                // Fills the new object from the fetched entry before
                                                // it is written with `insertOrUpdate`.
                                                ListHelper.createFetchedInspectionList(i, inspection)
                                                it.insertOrUpdate(inspection)
                                                }
                                            }
                                        }
                                    }
                                }
                      // Runs after any completed response, successful or not, and reloads the list
                      // with the last chosen sort. Network errors are only logged and do not
                      // reload.
                      initSortedData(sortBy)
                    }, { err ->
                        Log.d("err fetch inspections", err.message.toString())
                    })
            )
        }
    }

    /**
     * Builds a new adapter for the given list, so click positions and selection positions index
     * into this list. The filtered-search path calls this without `setupSections`, so search
     * results show no section headers.
     */
    fun setupAdapter(list: List<Inspection>) {
        val i = recyclerView.itemDecorationCount
        for (z in 0 until i) {
            recyclerView.removeItemDecorationAt(z)
        }
        inspectionsAdapterX = InspectionAdapterX(
            context = requireActivity(),
            list = list,
            onItemClickListener = object : OnItemClickListener {
                override fun onItemClicked(v: View, position: Int) {
                    // Only the exact text "Complete" opens the report viewer; any other status,
                    // including null, opens the continue dialog. Both dialogs receive the
                    // inspection's name.
                    if (list[position].completionStatus == "Complete") {
                        viewReportBottomSheetDialog = ViewReportBottomSheetDialog()
                        viewReportBottomSheetDialog.arguments = bundleOf(
                            "inspectionName" to list[position].inspection_name
                        )
                        // If the fragment is no longer attached to a manager, the click returns
                        // without showing anything.
                        viewReportBottomSheetDialog.show(
                            fragmentManager ?: return,
                            ""
                        )
                    } else {
                        continueInspectionBottomSheetDialog = ContinueInspectionBottomSheetDialog()
                        continueInspectionBottomSheetDialog.arguments = bundleOf(
                            "inspectionName" to list[position].inspection_name
                        )
                        continueInspectionBottomSheetDialog.show(
                            fragmentManager ?: return,
                            ""
                        )
                    }
                }
            }
        )
        recyclerView.adapter = inspectionsAdapterX


        // Captured by both callbacks below, so the delete handler can close the action mode that
        // the long press started.
        var actionMode: ActionMode? = null
        inspectionsAdapterX.onStartActionMode = (object : OnStartActionMode {
            override fun start(atPosition: Int) {


                // Starts selection on the shared helper with the in-progress action menu, using
                // the pressed row as the first selected item.
                actionMode = recyclerViewUtilsActionMode.setupActionMode(
                    requireActivity(),
                    R.menu.inprogress_action_menu,
                    atPosition,
                    inspectionsAdapterX
                )

            }
        })

        // The shared helper's menu clicker is set again on every adapter rebuild, so the delete
        // dialog always uses the newest list.
        recyclerViewUtilsActionMode.setMenuClicker(object : MenuClicker {
            override fun menuID(id: Int): Boolean {
                if (id == R.id.deleteInProgress)
                  AlertDialog.Builder(requireActivity()).apply {
                      setTitle(getString(R.string.delete_selected_inspections))
                      setNegativeButton(getString(R.string.no)) { d, _ ->
                          d.dismiss()
                      }
                      // "Yes" sits on the neutral button. It deletes the selected positions from
                      // the list shown, then ends both the action mode and the helper's selection
                      // state.
                      setNeutralButton(getString(R.string.yes)) { _, _ ->
                          val selectedItems: SparseBooleanArray = recyclerViewUtilsActionMode.selectedItems
                          this@InProgressAndComplete.delete(list, selectedItems)
                          actionMode?.finish()
                          recyclerViewUtilsActionMode.finish(inspectionsAdapterX, requireActivity())
                      }
                  }.show()

                // Every menu id is reported as handled, including ids other than delete.
                return true
            }

        })
    }


    /**
     * Selection keys are adapter positions in `realmResults`, so the list must be the one the
     * adapter was built with.
     */
    fun delete(realmResults: List<Inspection>, selectedItems: SparseBooleanArray) {
        val items: MutableList<Int> = ArrayList()
        for (i in 0 until selectedItems.size()) {
            val key = selectedItems.keyAt(i)

            val value = selectedItems.valueAt(i)
            items.add(key)
        }
        items.sortedDescending()
        items.reverse()

        // All deletions run in one transaction. Each position is matched again by
        // `inspection_name`, so only the first stored row with that name is removed for each
        // position.
        useRealm { realmInstance ->

            realmInstance.executeTransaction {
                for (pos in items) {
                    val obj = realmResults[pos]
                    realmInstance.where(Inspection::class.java).equalTo("inspection_name", obj.inspection_name).findFirst()?.deleteFromRealm()
                }
            }
        }
        // The reload is unsorted and uses the current `sortBy` only for headers, through the list
        // observer.
        initData()
    }

    /**
     * The three sort items reload the data and mark themselves checked. Other items go to the
     * superclass, and its result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.sortzByName -> {
                initSortedData(R.id.sortzByName)
                item.isChecked = true
            }
            R.id.sortByIncomplete -> {
                initSortedData(R.id.sortByIncomplete)
                item.isChecked = true
            }
            R.id.lastConducted -> {
                initSortedData(R.id.lastConducted)
                item.isChecked = true
            }
            else ->
                return super.onOptionsItemSelected(item)
        }

        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val item = menu.findItem(R.id.searchItems)
        // The search field exists only if the inflated menu has the search item; otherwise no
        // listener is attached.
        if (item != null) {
            searchView = item.actionView as SearchView?
        }
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                inspectionsViewModel.searchQuery.value = newText
                // Each text change stores the query and observes whatever `filterData()` returns.
                // If it returns null, the displayed list stays as it is.
                inspectionsViewModel.filterData()?.observe(viewLifecycleOwner, Observer {
                    setupAdapter(it)
                })
                return true
            }
        })
        super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.inspections_menu_in_progress, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }


    /**
     * Stores the id first, so it is kept even when none of the branches match. An unknown id loads
     * nothing.
     */
    private fun initSortedData(itemId: Int) {
        sortBy = itemId
        when (itemId) {
            R.id.sortzByName -> {

                useRealm { realmInstance ->
                    val realmQuery = realmInstance.where(Inspection::class.java).findAll()
                    // Alphabetical by `templateNameUsed`, matching the name headers that group
                    // equal adjacent names.
                    val sortQuery = realmQuery.sort("templateNameUsed", Sort.ASCENDING)
                    inspectionsViewModel.inspectionsList.value =
                        realmInstance.copyFromRealm(sortQuery)
                    inspectionsViewModel.sortBy.value = R.id.sortzByName
                }

            }
            R.id.sortByIncomplete -> {


                useRealm { realmInstance ->
                    val realmQuery = realmInstance.where(Inspection::class.java).findAll()
                    // Ascending by `completionStatus`, so equal statuses are adjacent and each
                    // status gets one header.
                    val sortQuery = realmQuery.sort("completionStatus", Sort.ASCENDING)
                    inspectionsViewModel.inspectionsList.value =
                        realmInstance.copyFromRealm(sortQuery)
                    inspectionsViewModel.sortBy.value = R.id.sortByIncomplete
                }
            }
            R.id.lastConducted -> {

                useRealm { realmInstance ->
                    val realmQuery = realmInstance.where(Inspection::class.java).findAll()
                    // Newest `completed_on` first, while the headers for this sort group rows by
                    // the month of `conducted_on`.
                    val sortQuery = realmQuery.sort("completed_on", Sort.DESCENDING)
                    inspectionsViewModel.inspectionsList.value =
                        realmInstance.copyFromRealm(sortQuery)
                    inspectionsViewModel.sortBy.value = R.id.lastConducted
                }
            }

        }
    }

    override fun onDestroy() {
        // Disposing makes the container reject any later additions, so this runs only when the
        // fragment is finished.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onStop() {
        // Clearing cancels a fetch still in flight but leaves the container usable for later
        // subscriptions.
        compositeDisposable.clear()
        super.onStop()
    }

}
