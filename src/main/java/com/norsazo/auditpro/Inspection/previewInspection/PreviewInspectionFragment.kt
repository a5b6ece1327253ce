/*
 * Shows a saved Template read-only as a scrolling list of its items. When the activity is created,
 * the fragment shows a "changes not saved" dialog. It then looks up in Realm the Template whose
 * "created_on" equals the "query-id" argument and puts a detached copy into the activity-scoped
 * view model's LiveData. The observer turns that template into one flat, ordered list and installs
 * a new InspectionsAdapter for it. onCreateView must run before onActivityCreated, because it sets
 * queryID, recyclerView and the button that the later steps use.
 */
package com.norsazo.auditpro.Inspection.previewInspection

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.Inspection.startInspection.adapter.InspectionsAdapter
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.databaseRealm.Template
import com.norsazo.auditpro.utils.useRealm

class PreviewInspectionFragment : Fragment() {

    private lateinit var inspectionsAdapter: InspectionsAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Rebuilt from scratch on every LiveData emission, so it only ever holds the items of the
     * latest template.
     */
    private lateinit var adapterList: ArrayList<Any>
    private lateinit var viewModel: PreviewInspectionViewModel
    private lateinit var markAsCompleteButton: Button
    /**
     * Stays null when there are no arguments or no "query-id" key; initData then loads nothing and
     * the list stays empty.
     */
    private var queryID: String? = null

    /**
     * Builds and shows a new dialog on every call, with one button that only dismisses it.
     */
    private  fun showPreviewDialog(){
        val builder = AlertDialog.Builder(requireActivity())
        builder.apply {
            setTitle(getString(R.string.preview_mode))
            setMessage(getString(R.string.changes_not_saved))
            setPositiveButton(
                getString(R.string.continue_)
            ) { dialog, _ -> dialog.dismiss() }
            show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val root = inflater.inflate(
            R.layout.preview_inspection_fragment, container, false
        )
        recyclerView = root.findViewById(R.id.inspectionRecycler)
        // Tells the RecyclerView that adapter changes never change its own size, so it can skip
        // measuring itself again.
        recyclerView.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.layoutManager = layoutManager
        recyclerView.isNestedScrollingEnabled = false
        markAsCompleteButton = root.findViewById(R.id.markAsComplete)
        // Read here so the id is ready before onActivityCreated calls initData.
        this.arguments?.let { bundle ->
            queryID = bundle.getString("query-id")
        }

        //Divider between items
        val dividerItemDecoration =
            DividerItemDecoration(recyclerView.context, layoutManager.orientation)
        recyclerView.addItemDecoration(dividerItemDecoration)
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so the loaded Template outlives this fragment's view, and a new
        // observer gets the last value again.
        viewModel =
            ViewModelProviders.of(requireActivity()).get(PreviewInspectionViewModel::class.java)
        showPreviewDialog()
        // initData runs before observeData, which works because LiveData keeps the value and
        // passes it to the observer once the view lifecycle is active.
        initData()
        observeData()
        // In preview mode, pressing the complete button only repeats the warning; nothing is
        // marked or saved.
        markAsCompleteButton.setOnClickListener {
            showPreviewDialog()
        }

    }


    private fun observeData(){
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and is
        // not added twice.
        viewModel.inspectionList.observe(viewLifecycleOwner, Observer<Template?> {
            adapterLogic(it)
        })
    }

    /**
     * Flattens the template's typed lists into display order. Each entry of positionList names a
     * source list in listFrom and an index in positionInList. For example, entries (TextList, 0)
     * and (SliderList, 2) give [listOfTexts[0], listOfSliders[2]]. Unknown listFrom names and null
     * elements are skipped. A null template or positionList gives an empty list.
     */
    private fun adapterLogic(template: Template?) {
        adapterList = ArrayList()
        adapterList.clear()
        template?.positionList?.let {
            for (helper in it) {
                when (helper.listFrom) {
                    "SignatureList" -> {
                        val model = template.listOfSignatures[helper.positionInList]
                        model?.let { it1 -> adapterList.add(it1) }
                    }
                    "SliderList" -> {
                        val model = template.listOfSliders[helper.positionInList]
                        model?.let { it1 -> adapterList.add(it1) }
                    }
                    "TextList" -> {
                        val model = template.listOfTexts[helper.positionInList]
                        model?.let { it1 -> adapterList.add(it1) }
                    }
                    "BarCodeList" -> {
                        val model = template.listOfBarcodes[helper.positionInList]
                        model?.let { it1 -> adapterList.add(it1) }
                    }
                    "TextSingleLineList" -> {
                        val model = template.listOfSingleTexts[helper.positionInList]
                        model?.let { it1 -> adapterList.add(it1) }
                    }
                    "MediaList" -> {
                        val model = template.listOfMedias[helper.positionInList]
                        model?.let { it1 -> adapterList.add(it1) }
                    }
                    "QuestionList" -> {
                        val model = template.listOfQuestions[helper.positionInList]
                        model?.let { it1 -> adapterList.add(it1) }
                    }
                    "MultiChoiceList" -> {
                        val model = template.listOfMultiChoices[helper.positionInList]
                        model?.let { it1 -> adapterList.add(it1) }
                    }
                    "LocationList" -> {
                        val model = template.listOfLocations[helper.positionInList]
                        model?.let { it1 -> adapterList.add(it1) }
                    }
                    "CheckBoxList" -> {
                        val model = template.listOfCheckBoxes[helper.positionInList]
                        model?.let { it1 -> adapterList.add(it1) }
                    }
                    "InformationList" -> {
                        val model = template.listOfInformations[helper.positionInList]
                        model?.let { it1 -> adapterList.add(it1) }
                    }
                    "SmartList" -> {
                        val model = template.listOfSmarts[helper.positionInList]
                        model?.let { it1 -> adapterList.add(it1) }
                    }
                    "CategoryList" -> {
                        val model = template.listOfCategories[helper.positionInList]
                        model?.let { it1 -> adapterList.add(it1) }
                    }
                    "DateTimeList" -> {
                        val model = template.listOfDateTimes[helper.positionInList]
                        model?.let { it1 -> adapterList.add(it1) }
                    }
                    "TemperatureList" -> {
                        val model = template.listOfTemperatures[helper.positionInList]
                        model?.let { it1 -> adapterList.add(it1) }
                    }
                    "DrawingList" -> {
                        val model = template.listOfDrawings[helper.positionInList]
                        model?.let { it1 -> adapterList.add(it1) }
                    }
                    "DynamicList" -> {
                        val model = template.listOfDynamics[helper.positionInList]
                        model?.let { it1 -> adapterList.add(it1) }
                    }
                    "SwitchList" -> {
                        val model = template.listOfSwitches[helper.positionInList]
                        model?.let { it1 -> adapterList.add(it1) }
                    }
                    "WeatherList" -> {
                        val model = template.listOfWeathers[helper.positionInList]
                        model?.let { it1 -> adapterList.add(it1) }
                    }
                }
            }
        }

        // A new adapter is made for each emission instead of updating the old one, so the whole
        // list is rebound.
        inspectionsAdapter = InspectionsAdapter(
            requireActivity(), adapterList)
        recyclerView.adapter = inspectionsAdapter

    }

    /**
     * Does nothing when queryID is null or when no Template matches; findFirst returns the first
     * match or null.
     */
    private fun initData() {
        queryID?.let { id ->
            useRealm { realm ->
                val template =
                    realm.where(Template::class.java).equalTo("created_on", id).findFirst()
                // copyFromRealm gives an unmanaged copy that is not tied to this Realm instance,
                // so it can be kept in LiveData after the block ends.
                template?.let { viewModel.inspectionList.value = realm.copyFromRealm(it) }

            }
        }
    }


}
