/*
 * Bottom sheet of actions for one inspection, named by the "inspectionName" argument. The name is
 * passed through an activity-scoped ContinueInspectionViewModel. Once queryId holds a value, the
 * observer wires every action to that name. Archive confirms and then deletes the matching Realm
 * record and notifies InProgressAndComplete.itemDeleted. Details, actions and continue open other
 * activities, passing the name as an extra. Share only closes the sheet.
 */
package com.norsazo.auditpro.bottomSheetDialogs.reportBottomSheetDialog.continueInspection

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.norsazo.auditpro.R
import com.norsazo.auditpro.Inspection.database.Inspection
import com.norsazo.auditpro.Inspection.fragments.InProgressAndComplete
import com.norsazo.auditpro.appActivities.ContinueInspectionActivity
import com.norsazo.auditpro.report.details.InspectionDetailsActivity
import com.norsazo.auditpro.utils.executeTransaction
import com.norsazo.auditpro.utils.useRealm
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ContinueInspectionBottomSheetDialog : BottomSheetDialogFragment() {

    private lateinit var archiveInspection: TextView
    private lateinit var shareWithMembers: TextView
    private lateinit var seeActions: TextView
    private lateinit var seeDetails: TextView
    private lateinit var inspectionName: TextView
    private lateinit var continueInspection: TextView

    private lateinit var continueInspectionViewModel: ContinueInspectionViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.view_report_continue_bottom_sheet_dialog, container, false)

        // The ViewModel is scoped to the activity, so queryId is shared with the activity and its
        // other fragments and survives this sheet.
        continueInspectionViewModel = ViewModelProviders.of(requireActivity()).get(ContinueInspectionViewModel::class.java)

        inspectionName = view.findViewById(R.id.inspectionName)
        archiveInspection = view.findViewById(R.id.archiveInspection)
        shareWithMembers = view.findViewById(R.id.shareWithMembers)
        seeDetails = view.findViewById(R.id.seeDetails)
        seeActions = view.findViewById(R.id.seeActions)
        continueInspection = view.findViewById(R.id.continueInspection)

        val bundle = arguments?.getString("inspectionName")

        // When the argument is absent, queryId keeps any value it already held in the activity
        // scope, and the listeners use that older name.
        if (bundle != null) {
            continueInspectionViewModel.queryId.value = bundle
        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Listeners are set only after a non-null name arrives. Each new name replaces all of
        // them, so clicks always use the latest value.
        continueInspectionViewModel.queryId.observe(viewLifecycleOwner, Observer<String> {
            if (it != null) {
                setupClickListeners(it)
            }
        })
    }

    private fun setupClickListeners(inspectionName: String) {

        archiveInspection.setOnClickListener {
            useRealm {
                // Only the first Inspection whose inspection_name matches is used. If there is no
                // match, no confirmation is shown.
                val getInspection = it.where(Inspection::class.java).equalTo("inspection_name", inspectionName).findFirst()
                if (getInspection != null) {
                    val alertDialog = AlertDialog.Builder(requireActivity())
                    alertDialog.setTitle(getString(R.string.delete_inspection_from_device))
                    alertDialog.setPositiveButton(getString(R.string.yes)) { _, _ ->
                        executeTransaction { r -> r.where(Inspection::class.java).equalTo("inspection_name", inspectionName).findFirst()?.deleteFromRealm() }
                        dismiss()
                        // The statically held listener is told only after a confirmed delete. When
                        // none is set, the call is skipped.
                        InProgressAndComplete.itemDeleted?.onItemDeleted()
                    }
                    // Choosing no closes just the alert. The sheet was already dismissed below.
                    alertDialog.setNeutralButton(getString(R.string.no)) { alert, _ ->
                        alert.dismiss()
                    }
                    alertDialog.show()
                }
            }
            // This runs right after show(), so the sheet closes whether or not the record exists.
            // The alert is built on the activity and stays on screen on its own.
            dismiss()
        }

        shareWithMembers.setOnClickListener {
            dismiss()
        }

        seeDetails.setOnClickListener {
            val intent = Intent(requireActivity(), InspectionDetailsActivity::class.java)
            // Both detail buttons pass the name under "queryID" and differ only in the boolean
            // flag ("seeDetails" or "seeActions") that the opened activity receives.
            intent.putExtra("queryID", inspectionName)
            intent.putExtra("seeDetails", true)
            startActivity(intent)
            dismiss()
        }

        seeActions.setOnClickListener {
            val intent = Intent(requireActivity(), InspectionDetailsActivity::class.java)
            intent.putExtra("queryID", inspectionName)
            intent.putExtra("seeActions", true)
            startActivity(intent)
            dismiss()
        }

        continueInspection.setOnClickListener {
            val intent = Intent(requireActivity(), ContinueInspectionActivity::class.java)
            // This screen uses the key "query-id", unlike "queryID" above, so the two receiving
            // activities read different extras.
            intent.putExtra("query-id", inspectionName)
            startActivity(intent)
            dismiss()
        }
    }


}
