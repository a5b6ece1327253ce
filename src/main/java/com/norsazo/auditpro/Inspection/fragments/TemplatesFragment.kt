/*
 * Shows the saved inspection templates from Realm in a RecyclerView, sorted by name, creation date
 * or last use, with section headers that match the chosen sort. Loading goes through
 * getSortedData, which copies the sorted templates into templatesLiveData.templates and the sort
 * id into sortBy. The observers in observeDataNew then rebuild the adapter and the header
 * decoration. sortedBy is the fragment's own record of the sort; it is saved across recreation and
 * reloaded in every onResume. Tapping a row opens a start-inspection bottom sheet, a long press
 * starts a shared action mode whose delete item removes the selected templates and reloads, and
 * the search box hands its query to templatesLiveData.filterData.
 */
package com.norsazo.auditpro.Inspection.fragments

import android.content.Intent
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

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elnetec.kotlinextensions.internetdetector.InternetDetector
import com.norsazo.auditpro.R
import com.norsazo.auditpro.appActivities.CreateTemplateActivity
import com.norsazo.auditpro.bottomSheetDialogs.startInspectionBottomSheet.StartInspectionBottomSheetDialog
import com.norsazo.auditpro.templates.adapter.TemplatesAdapter
import com.norsazo.auditpro.templates.databaseRealm.Template
import com.norsazo.auditpro.templates.listeners.OnEditTemplate
import com.norsazo.auditpro.templates.liveData.TemplatesLiveData
import com.norsazo.auditpro.tutorial.SingleTutorialView
import com.norsazo.auditpro.utils.credentialPrefs
import com.norsazo.auditpro.utils.dateFormat
import com.norsazo.auditpro.utils.dateFormatMonth
import com.norsazo.auditpro.utils.geFirstRunPrefs
import com.norsazo.auditpro.utils.isFirstRun
import com.norsazo.auditpro.utils.slimDivider
import com.norsazo.auditpro.utils.useRealm
import com.norsazo.auditpro.utils.recyclerViewUtils.MenuClicker
import com.norsazo.auditpro.utils.recyclerViewUtils.OnStartActionMode
import com.norsazo.auditpro.utils.recyclerViewUtils.RecyclerSectionItemDecoration
import com.norsazo.auditpro.utils.recyclerViewUtils.RecyclerViewUtilsActionMode
import com.norsazo.auditpro.utils.recyclerviewClickListeners.OnItemClickListener
import com.google.android.material.floatingactionbutton.FloatingActionButton

import io.realm.Sort

import org.joda.time.DateTime
import org.joda.time.LocalDate

class TemplatesFragment : Fragment() {
    internal lateinit var templatesAdapter: TemplatesAdapter
    internal lateinit var templatesLiveData: TemplatesLiveData
    /**
     * Latest value from internetDetector. It starts false, and a null emission leaves the previous
     * value in place.
     */
    private var hasConnection = false
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var floatingTemplate: FloatingActionButton
    private lateinit var credentials: SharedPreferences
    private var searchView: SearchView? = null
    /**
     * Set after the first FAB tap starts CreateTemplateActivity, so later taps do nothing.
     * onResume clears it, so the button works again once the fragment is back in front.
     */
    private var isClicked = false
    /**
     * Told about the tapped template before the bottom sheet opens; when null, only the sheet is
     * shown.
     */
    var onEditTemplate: OnEditTemplate? = null
    /**
     * Lazy, so requireActivity() is first called in internetDetector() during onActivityCreated,
     * when the fragment is attached.
     */
    private val internetDetector: InternetDetector by lazy {
        InternetDetector(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_templates, container, false)
        recyclerView = view.findViewById(R.id.recycler_templates)
        recyclerView.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.layoutManager = layoutManager
        recyclerView.slimDivider(requireActivity())
        recyclerView.itemAnimator = DefaultItemAnimator()
        floatingTemplate = view.findViewById(R.id.floatingTemplate)
        // Without this, the search and sort menu callbacks below are not called for this fragment.
        setHasOptionsMenu(true)
        credentials = requireActivity().credentialPrefs()
        // Scoped to this fragment, so the same TemplatesLiveData, with its last list and sort,
        // outlives configuration changes while the fragment does.
        templatesLiveData = ViewModelProviders.of(this).get(TemplatesLiveData::class.java)
        // The saved sort, or name when none was saved, is the starting sort. sortBy is set to the
        // same id, so the first onResume load and the first headers agree.
        sortedBy = savedInstanceState?.getInt("sortBy", R.id.sortByName) ?: R.id.sortByName
        templatesLiveData.sortBy.value = sortedBy
        return view
    }

    private fun internetDetector() {
        internetDetector.observe(viewLifecycleOwner, Observer { t -> if (t != null) hasConnection = t })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (isAdded) {
            // The tutorial is shown only on first run. Its callback simulates a tap on the FAB, so
            // it opens the template builder through the FAB's click listener.
            if (requireActivity().geFirstRunPrefs().isFirstRun()) {
                SingleTutorialView(floatingTemplate, requireActivity(), getString(R.string.template_builder),
                        getString(R.string.create_own_template_intro) + "\n" + getString(R.string.start_creating_templ)) {
                    floatingTemplate.performClick()
                }
            }
        }
        internetDetector()
        floatingTemplate.setOnClickListener {
            if (!isClicked) {
                requireActivity().startActivity(Intent(requireActivity(), CreateTemplateActivity::class.java))
                isClicked = true
            }
        }
        // Observers are registered here, once the view exists. The first data comes later, from
        // getSortedData in onResume.
        observeDataNew()
    }

    override fun onResume() {
        super.onResume()
        isClicked = false
        // Reloads from Realm on every return, so any change written to Realm while the fragment
        // was in the background shows up.
        getSortedData(sortedBy)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The key matches the one read in onCreateView.
        outState.putInt("sortBy", sortedBy)
        super.onSaveInstanceState(outState)
    }

    /**
     * The active sort, set only by the restore in onCreateView and by getSortedData's branches. An
     * id other than the three sort items makes getSortedData load nothing.
     */
    private var sortedBy = R.id.sortByName

    private fun observeDataNew() {

        // Every new templates list rebuilds the adapter, then sets up the headers for the current
        // sortBy. The header callbacks capture the current list, so section positions always index
        // the same list the adapter shows.
        templatesLiveData.templates.observe(viewLifecycleOwner, Observer { list ->
            setupNewAdapter(list)
            templatesLiveData.sortBy.value?.let { setupSections(it, list) }
        })
        // getSortedData assigns templates before sortBy. The templates observer therefore first
        // draws headers for the previous sort, and this observer then replaces them with headers
        // for the new one.
        templatesLiveData.sortBy.observe(viewLifecycleOwner) {
            val list = templatesLiveData.templates.value
            if (it != null && list != null)
                setupSections(it, list)
        }
    }

    /**
     * Any other id leaves the decorations as they are.
     */
    internal fun setupSections(sortId: Int, list: List<Template>) {
        when (sortId) {
            R.id.sortByName -> setupDecorByName(list)
            R.id.sortByLastUsed -> setupDecorByLastUsed(list)
            R.id.sortByLastAdded -> setupDecorByLastAdded(list)
        }
    }

    private fun setupDecorByLastUsed(list: List<Template>) {

        // Clears the existing decorations, so only the decoration added below draws headers.
        val countDecorForRemoval = recyclerView.itemDecorationCount
        for (c in 0 until countDecorForRemoval) {
            recyclerView.removeItemDecorationAt(c)
        }


        val decoration = RecyclerSectionItemDecoration(resources.getDimensionPixelSize(R.dimen.recycler_section_header_height), false,
                object : RecyclerSectionItemDecoration.SectionCallback {
                    override fun isSection(position: Int): Boolean {
Log.d("what position", position.toString())
                        val template = list[position]

                        // A dated entry starts a section when the previous entry is undated or
                        // falls in a different month. An undated entry never starts one unless it
                        // is first. Example: [undated, undated, March, March, April] gives headers
                        // at 0, 2 and 4.
                        fun lastUsed(position: Int, template: Template): Boolean {
                            var returnedValue = false
                            if (template.last_used.isNotEmpty()) {
                                if (template.last_used.isNotEmpty() && list[position - 1].last_used.isNotEmpty()) {
                                    val firstDateParsed = DateTime.parse(template.last_used, dateFormat).toString(dateFormatMonth)
                                    val secondDateParsed = DateTime.parse(list[position - 1].last_used, dateFormat).toString(dateFormatMonth)
                                    // Both dates are rendered with dateFormatMonth and parsed
                                    // back, so two entries compare equal exactly when their
                                    // dateFormatMonth strings match. A non-empty value that does
                                    // not match dateFormat makes DateTime.parse throw.
                                    returnedValue = !DateTime.parse(firstDateParsed, dateFormatMonth).isEqual(DateTime.parse(secondDateParsed, dateFormatMonth))

                                } else {
                                    returnedValue = true
                                }
                            }
                            return returnedValue
                        }

                        // Checking position == 0 first keeps list[position - 1] from being read at
                        // index -1.
                        return position == 0
                                ||
                                lastUsed(position, template)

                    }

                    override fun getSectionHeader(position: Int): CharSequence {
                        // The label depends only on the entry at this position. It shows the today
                        // text when that entry's date is the current local date, otherwise its
                        // dateFormatMonth text, and the never-used text when the date is empty.
                        return if (list[position].last_used.isNotEmpty()) {
                            val date = DateTime.parse(list[position].last_used, dateFormat)
                            if (date.toLocalDate() == LocalDate()) {
                                getString(R.string.today)
                            } else {
                                date.toString(dateFormatMonth)
                            }
                        } else {
                            getString(R.string.never_used)
                        }
                    }

                })

        recyclerView.addItemDecoration(decoration)

    }

    private fun setupDecorByLastAdded(list: List<Template>) {
        val countDecorForRemoval = recyclerView.itemDecorationCount
        for (c in 0 until countDecorForRemoval) {
            recyclerView.removeItemDecorationAt(c)
        }


        val decoration = RecyclerSectionItemDecoration(resources.getDimensionPixelSize(R.dimen.recycler_section_header_height), false,
                object : RecyclerSectionItemDecoration.SectionCallback {
                    override fun isSection(position: Int): Boolean {

                        val template = list[position]

                        fun lastUsed(position: Int, template: Template): Boolean {
                            var returnValue = false
                            // Unlike last-used grouping, a dated entry after an undated one starts
                            // no section. A header appears where two non-empty created_on
                            // months differ, or where the undated entries begin.
                            if (template.created_on.isNotEmpty()) {
                                // Example: [March, March, undated, undated] gives headers at 0 and
                                // 2. [undated, March] gives only the header at 0, so the dated
                                // entry sits under the no-date label.
                                if (template.created_on.isNotEmpty() && list[position - 1].created_on.isNotEmpty()) {
                                    val firstDateParsed = DateTime.parse(template.created_on, dateFormat).toString(dateFormatMonth)
                                    val secondDateParsed = DateTime.parse(list[position - 1].created_on, dateFormat).toString(dateFormatMonth)
                                    returnValue = !DateTime.parse(firstDateParsed, dateFormatMonth).isEqual(DateTime.parse(secondDateParsed, dateFormatMonth))

                                }
                            } else {
                                returnValue = list[position - 1].created_on.isNotEmpty()
                            }
                            return returnValue
                        }

                        return position == 0
                                || lastUsed(position, template)
                    }

                    override fun getSectionHeader(position: Int): CharSequence {
                        return if (list[position].created_on.isNotEmpty()) {
                            val date = DateTime.parse(list[position].created_on, dateFormat)
                            if (date.toLocalDate() == LocalDate()) {
                                getString(R.string.today)
                            } else {
                                date.toString(dateFormatMonth)
                            }
                        } else {
                            getString(R.string.no_date_provided)
                        }
                    }

                })

        recyclerView.addItemDecoration(decoration)
    }

    /**
     * One section per distinct first character. The comparison is case-sensitive, so "apple" and
     * "Apple" fall into separate sections even though both headers show "A". Nameless templates
     * share one section with an empty header.
     */
    private fun setupDecorByName(list: List<Template>) {
        val countDecorForRemoval = recyclerView.itemDecorationCount
        for (c in 0 until countDecorForRemoval) {
            recyclerView.removeItemDecorationAt(c)
        }

        val decoration = RecyclerSectionItemDecoration(resources.getDimensionPixelSize(R.dimen.recycler_section_header_height), false,
                object : RecyclerSectionItemDecoration.SectionCallback {
                    override fun isSection(position: Int): Boolean {
                        val template = list[position]
                        return position == 0 || template.template_name.take(1) != list[position - 1].template_name.take(1)
                    }

                    override fun getSectionHeader(position: Int): CharSequence {
                        return list[position].template_name.take(1).capitalize()
                    }
                })

        recyclerView.addItemDecoration(decoration)

    }

    companion object {
        /**
         * A single instance for the whole class, so its selection and menu clicker are shared by
         * every TemplatesFragment. setupNewAdapter replaces the clicker on each rebuild, so it
         * deletes from the list of the most recent rebuild.
         */
        val recyclerViewUtilsActionMode = RecyclerViewUtilsActionMode()
    }

    private fun fetchDataNew() {
        useRealm { realm ->
            val templates = realm.copyFromRealm(realm.where(Template::class.java).findAll())
            templatesLiveData.templates.value = templates
        }
    }

    /**
     * Replaced by a fresh dialog on every row tap.
     */
    private lateinit var startInspectionBottomSheetDialog: StartInspectionBottomSheetDialog

    internal fun setupNewAdapter(list: List<Template>) {
        // Search results reach the screen only through this method, so clearing decorations here
        // means filtered results show no section headers.
        val countDecorForRemoval = recyclerView.itemDecorationCount
        for (c in 0 until countDecorForRemoval) {
            recyclerView.removeItemDecorationAt(c)
        }


        templatesAdapter = TemplatesAdapter(requireActivity(), list, object : OnItemClickListener {
            override fun onItemClicked(view: View, position: Int) {

                // list is captured by this listener, so position indexes the same list the adapter
                // was built from.
                val template = list[position]
                onEditTemplate?.edit(template)



                startInspectionBottomSheetDialog = StartInspectionBottomSheetDialog()
                // The sheet receives the template's metadata as arguments under these keys.
                startInspectionBottomSheetDialog.arguments = bundleOf(
                        "name" to list[position].template_name,
                        "description" to list[position].template_description,
                        "created" to list[position].created_on,
                        "modified" to list[position].modified_on,
                        "organization_name" to list[position].organization_name,
                        "author" to list[position].author)
                // fragmentManager is null when the fragment is not attached. The tap then still
                // calls edit but shows no sheet.
                fragmentManager?.let {
                    startInspectionBottomSheetDialog.show(it, "")
                }
            }
        })

        recyclerView.adapter = templatesAdapter
        // Shared by the two callbacks below: start stores the mode, and the delete confirmation
        // finishes it.
        var actionMode: ActionMode? = null


        templatesAdapter.onStartActionMode = (object : OnStartActionMode {
            override fun start(atPosition: Int) {

                // The support action bar is hidden while the contextual mode is active.
                actionMode = recyclerViewUtilsActionMode.setupActionMode(requireActivity(), R.menu.templates_action_menu, atPosition, templatesAdapter)

                (requireActivity() as AppCompatActivity).supportActionBar?.hide()
            }

        })


        recyclerViewUtilsActionMode.setMenuClicker(object : MenuClicker {
            override fun menuID(itemID: Int): Boolean {
                when (itemID) {
                    R.id.deleteTemplates -> {
                        val builder = AlertDialog.Builder(requireActivity())
                        builder.setTitle(getString(R.string.delete_selected_templates))
                        builder.setNegativeButton(getString(R.string.no)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        // Yes is the neutral button and is the only one that deletes. It then ends
                        // the action mode through both the stored ActionMode and
                        // recyclerViewUtilsActionMode.
                        builder.setNeutralButton(getString(R.string.yes)) { _, _ ->
                            val selectedItems = recyclerViewUtilsActionMode.selectedItems
                            delete(list, selectedItems)
                            actionMode?.finish()
                            recyclerViewUtilsActionMode.finish(templatesAdapter, requireActivity())
                        }
                        builder.show()
                    }
                }

                // Returns true for every item id, so every action-mode click is reported as
                // handled, including ids this when ignores.
                return true
            }

        })
    }

    /**
     * Turns the selected adapter positions into entries of the shown list and deletes the matching
     * Realm rows in one transaction. It then reloads with the current sort, so the observers
     * rebuild the adapter and headers.
     */
    internal fun delete(realmResults: List<Template>, selectedItems: SparseBooleanArray) {
        val toDeleteIndexes = ArrayList<Int>()
        val size = selectedItems.size()
        for (index in 0 until size) {
            // Only the keys are used. SparseBooleanArray keeps its keys in ascending order, so
            // after reverse the indexes run from highest to lowest.
            val keyAt = selectedItems.keyAt(index)
            val valueAt = selectedItems.valueAt(index)
            toDeleteIndexes.add(keyAt)
        }
        toDeleteIndexes.sortedDescending()
        toDeleteIndexes.reverse()

        useRealm { realm ->
            realm.executeTransaction {
                // realmResults is not changed inside this loop, so the order of indexes does not
                // change which entries are picked.
                for (integer in toDeleteIndexes) {
                    val template = realmResults[integer]
                    // Rows are matched by created_on, not by identity. When several templates
                    // share a created_on value, the first match is deleted, and when nothing
                    // matches, nothing is deleted.
                    realm.where(Template::class.java).equalTo("created_on", template.created_on).findFirst()?.deleteFromRealm()
                }
            }
        }
        getSortedData(sortedBy)
    }

    /**
     * Each branch reads every template, sorts on one field and copies the results out with
     * copyFromRealm, so the list holds unmanaged objects. Only the three sort ids load anything.
     */
    private fun getSortedData(itemID: Int) {
        when (itemID) {
            R.id.sortByName -> {
                useRealm { realm ->
                    val realmResultsAsync = realm.where(Template::class.java).findAll().sort("template_name", Sort.ASCENDING)
                    val templates = realm.copyFromRealm(realmResultsAsync)
                    templatesLiveData.templates.value = templates
                    templatesLiveData.sortBy.value = R.id.sortByName
                    sortedBy = R.id.sortByName
                }
            }
            R.id.sortByLastAdded -> {
                useRealm { realm ->
                    val realmResultsAsync = realm.where(Template::class.java).findAll().sort("created_on", Sort.DESCENDING)
                    val templates = realm.copyFromRealm(realmResultsAsync)
                    templatesLiveData.templates.value = templates
                    templatesLiveData.sortBy.value = R.id.sortByLastAdded
                    sortedBy = R.id.sortByLastAdded
                }
            }
            R.id.sortByLastUsed -> {
                useRealm { realm ->
                    val realmResultsAsync = realm.where(Template::class.java).findAll().sort("last_used", Sort.ASCENDING)
                    val templates = realm.copyFromRealm(realmResultsAsync)
                    templatesLiveData.templates.value = templates
                    templatesLiveData.sortBy.value = R.id.sortByLastUsed
                    sortedBy = R.id.sortByLastUsed
                }
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val searchItem = menu.findItem(R.id.searchTemplates)
        if (searchItem != null) {
            searchView = searchItem.actionView as SearchView?
        }
        // Runs each time the menu is prepared, so the listener is attached again to the current
        // SearchView. If the search item is missing, searchView keeps its previous value.
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                templatesLiveData.searchQuery.value = newText
                // filterData may return null, in which case nothing is observed and the list stays
                // as it is. Otherwise each result rebuilds the adapter without section headers.
                templatesLiveData.filterData()?.observe(viewLifecycleOwner, Observer {
                    setupNewAdapter(it)
                })

                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {

                // Returning true marks the submit as handled, so pressing search adds nothing to
                // the live filtering.
                return true
            }

        })
        super.onPrepareOptionsMenu(menu)

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.inspections_menu_templates, menu)
        super.onCreateOptionsMenu(menu, inflater)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The three sort items reload, mark themselves checked and consume the event; any other
        // item goes to the default handling.
        when (item.itemId) {
            R.id.sortByName -> {

                getSortedData(R.id.sortByName)
                item.isChecked = true
            }
            R.id.sortByLastAdded -> {

                getSortedData(R.id.sortByLastAdded)
                item.isChecked = true

            }
            R.id.sortByLastUsed -> {
                getSortedData(R.id.sortByLastUsed)
                item.isChecked = true
            }

            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }
}
