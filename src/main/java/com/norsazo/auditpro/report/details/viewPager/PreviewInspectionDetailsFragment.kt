/*
 * Details tab of the inspection preview. onCreateView binds the text views. Once the activity
 * exists, it observes the inspection name in the shared view model. For each name it loads the
 * first matching Inspection from Realm, and updateUI copies that record's fields into the text
 * views. The observer is tied to the view's lifecycle, so updates only arrive while the bound
 * views exist.
 */
package com.norsazo.auditpro.report.details.viewPager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.norsazo.auditpro.Inspection.database.Inspection
import com.norsazo.auditpro.R
import com.norsazo.auditpro.report.details.InspectionDetailsSharedViewModel
import com.norsazo.auditpro.utils.useRealm

class PreviewInspectionDetailsFragment : Fragment() {

    /**
     * Bound in onCreateView; updateUI must not run before that, or these lateinit fields throw.
     */
    private lateinit var durationTextHolder: TextView
    private lateinit var locationTextHolder: TextView
    private lateinit var ownedByTextHolder: TextView
    private lateinit var startedTextHolder: TextView
    private lateinit var modifiedTextHolder: TextView
    private lateinit var completedTextHolder: TextView
    private lateinit var viewmodel: InspectionDetailsSharedViewModel


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.preview_inspection_details_fragment, container, false)
        durationTextHolder = view.findViewById(R.id.durationTextHolder)
        locationTextHolder = view.findViewById(R.id.locationTextHolder)
        startedTextHolder = view.findViewById(R.id.startedTextHolder)
        modifiedTextHolder = view.findViewById(R.id.modifiedTextHolder)
        ownedByTextHolder = view.findViewById(R.id.ownedByTextHolder)
        completedTextHolder = view.findViewById(R.id.completedTextHolder)
        // Sets the host activity's title whenever this view is created.
        activity?.title = "Details"
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewmodel = ViewModelProviders.of(requireActivity()).get(InspectionDetailsSharedViewModel::class.java)
        // Null names are skipped. Each non-null name is queried by exact match on inspection_name,
        // and only the first result is used. When no record matches, the fields keep their earlier
        // text.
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
     * Runs inside the useRealm block, so the managed Inspection is read while its Realm instance
     * is open. Each assignment replaces the text of one bound view with a field of the record.
     */
    internal fun updateUI(inspection: Inspection) {
        durationTextHolder.text = inspection.inspection_duration
        locationTextHolder.text = inspection.inspection_location
        durationTextHolder.text = inspection.conducted_for
        startedTextHolder.text = inspection.inspection_started
        modifiedTextHolder.text = inspection.inspection_modified
        ownedByTextHolder.text = inspection.organization_name
        completedTextHolder.text = inspection.completed_on
    }


}
