/*
 * Actions tab of the inspection preview. It waits for the shared view model to publish an
 * inspection name. It then looks that inspection up in Realm and passes it to updateUI.
 */
package com.norsazo.auditpro.report.details.viewPager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.norsazo.auditpro.Inspection.database.Inspection
import com.norsazo.auditpro.R
import com.norsazo.auditpro.report.details.InspectionDetailsSharedViewModel
import com.norsazo.auditpro.utils.useRealm

class PreviewInspectionActionsFragment : Fragment() {

    private lateinit var viewmodel: InspectionDetailsSharedViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.preview_inspection_actions_fragment, container, false)
        // Sets the host activity's title whenever this view is created.
        activity?.title = "Actions"
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewmodel = ViewModelProviders.of(requireActivity()).get(InspectionDetailsSharedViewModel::class.java)
        // Tied to viewLifecycleOwner, so observation stops when the view is destroyed, and a
        // recreated view gets the latest name again. Null names are ignored. The lookup matches
        // inspection_name exactly and keeps only the first hit. If nothing matches, the UI is left
        // untouched.
        viewmodel.queryID.observe(viewLifecycleOwner, Observer {
            it?.let { queryId ->
                useRealm { realmInstance ->
                    val inspection = realmInstance.where(Inspection::class.java).equalTo("inspection_name", queryId).findFirst()
                    inspection?.let {
                        updateUI(it)
                    }
                }
            }
        })
    }

    /**
     * Called inside the useRealm block, so the Realm object is read while its instance is open.
     */
    internal fun updateUI(inspection: Inspection) {

    }
}
