/*
 * Shows a bottom sheet of actions for one inspection, identified by its name. onCreateView
 * inflates the layout and binds the rows. onActivityCreated puts the "inspectionName" argument
 * into queryId on the activity-scoped ViewReportViewModel, and observing that LiveData wires every
 * row's click handler to the current name. One row deletes the matching Inspection record after
 * the user confirms, one only closes the sheet, and the others open another activity with the name
 * as an extra, each then closing the sheet.
 */
package com.norsazo.auditpro.bottomSheetDialogs.reportBottomSheetDialog.viewReport

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.elnetec.kotlinextensions.fragments.shortToast
import com.norsazo.auditpro.Inspection.database.Inspection
import com.norsazo.auditpro.Inspection.fragments.InProgressAndComplete
import com.norsazo.auditpro.R
import com.norsazo.auditpro.appActivities.ContinueInspectionActivity
import com.norsazo.auditpro.appActivities.InspectionReportActivity
import com.norsazo.auditpro.report.details.InspectionDetailsActivity
import com.norsazo.auditpro.settings.SettingsPrefs
import com.norsazo.auditpro.utils.executeTransaction
import com.norsazo.auditpro.utils.useRealm
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ViewReportBottomSheetDialog : BottomSheetDialogFragment() {
    private lateinit var viewReportViewModel: ViewReportViewModel
    private lateinit var inspectionName: TextView
    private lateinit var archiveInspection: TextView
    private lateinit var shareWithMembers: TextView
    private lateinit var editInspection: TextView
    private lateinit var seeDetails: TextView
    private lateinit var seeActions: TextView
    private lateinit var viewReport: TextView
    private lateinit var settingsPrefs: SettingsPrefs
    /**
     * Holds the "inspectionName" argument; it stays null when no argument was given, and then the
     * view model's existing value is used.
     */
    private var queryId: String? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.view_report_bottom_sheet_dialog, container, false)
        inspectionName = view.findViewById(R.id.inspectionName)
        archiveInspection = view.findViewById(R.id.archiveInspection)
        shareWithMembers = view.findViewById(R.id.shareWithMembers)
        editInspection = view.findViewById(R.id.editInspection)
        seeDetails = view.findViewById(R.id.seeDetails)
        seeActions = view.findViewById(R.id.seeActions)
        viewReport = view.findViewById(R.id.viewReport)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        settingsPrefs = SettingsPrefs(requireActivity())
        // Scoped to the activity rather than this fragment, so queryId outlives a dismissed sheet
        // and can be shared with anything else using the same activity.
        viewReportViewModel = ViewModelProviders.of(requireActivity()).get(ViewReportViewModel::class.java)
        queryId = arguments?.getString("inspectionName")
        // The shared value is overwritten only when an argument exists; without one, an earlier
        // name stays in place.
        queryId?.let { viewReportViewModel.queryId.value = it }
        // Every emission sets all listeners again, replacing the previous ones, so the rows always
        // act on the latest name.
        viewReportViewModel.queryId.observe(viewLifecycleOwner, Observer { query ->
            query?.let {
                setupClickListeners(it)
            }
        })

    }

    /**
     * name is matched exactly against inspection_name and is also the extra handed to each opened
     * activity.
     */
    private fun setupClickListeners(name: String) {
        // Asks for confirmation before removing the inspection from the local database
        archiveInspection.setOnClickListener {
            // The lookup only decides whether to show the dialog; if no inspection has this name,
            // the click does nothing.
            useRealm {realm->
                val inspection = realm.where(Inspection::class.java).equalTo("inspection_name", name).findFirst()
                if (inspection != null) {
                    val alertDialog = AlertDialog.Builder(requireActivity())
                    alertDialog.setTitle(getString(R.string.delete_inspection_from_device))
                    alertDialog.setPositiveButton(getString(R.string.yes)) { _, _ ->
                        executeTransaction {
                            it.where(Inspection::class.java).equalTo("inspection_name", name).findFirst()?.deleteFromRealm()
                        }
                        dismiss()
                        // The listener is nullable and static, so the delete still completes when
                        // no list is registered to hear about it.
                        InProgressAndComplete.itemDeleted?.onItemDeleted()
                    }
                    alertDialog.setNeutralButton(getString(R.string.no)) { dialogInterface, _ -> dialogInterface.dismiss() }
                    alertDialog.show()
                }
            }
        }
        shareWithMembers.setOnClickListener {
            dismiss()
        }
        editInspection.setOnClickListener {
            // When the setting blocks modification, a toast is shown instead; the sheet closes in
            // both cases.
            if (!settingsPrefs.preventInspectionFromModification()) {
                val intent = Intent(requireActivity(), ContinueInspectionActivity::class.java)
                // Sends the observed name under "query-id", as the other rows do.
                intent.putExtra("query-id", name)
                startActivity(intent)
            } else shortToast(getString(R.string.modifications_disabled))

            dismiss()
        }

        // Details and actions open the same activity with the same "queryID" key; only the boolean
        // flag differs.
        seeDetails.setOnClickListener {
            val intent = Intent(requireActivity(), InspectionDetailsActivity::class.java)
            intent.putExtra("queryID", name)
            intent.putExtra("seeDetails", true)
            startActivity(intent)
            dismiss()
        }

        seeActions.setOnClickListener {
            val intent = Intent(requireActivity(), InspectionDetailsActivity::class.java)
            intent.putExtra("queryID", name)
            intent.putExtra("seeActions", true)
            startActivity(intent)
            dismiss()
        }

        // The name goes under its own key, "queryInspection", which differs from the other rows.
        viewReport.setOnClickListener {
            val intent = Intent(requireActivity(), InspectionReportActivity::class.java)
            intent.putExtra("queryInspection", name)
            startActivity(intent)
            dismiss()
        }

    }
}
