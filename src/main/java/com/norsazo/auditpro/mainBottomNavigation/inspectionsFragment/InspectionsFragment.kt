/*
 * Hosts two inspection pages in a ViewPager with a matching tab strip. onCreateView inflates the
 * layout, finds the pager and the tabs, and opts into options-menu callbacks. It then calls
 * initStuff, which fills a pager adapter with a templates page followed by an
 * in-progress-and-complete page. initStuff also links the tab strip to the pager, so the tabs
 * follow that order and take their titles from the adapter.
 */
package com.norsazo.auditpro.mainBottomNavigation.inspectionsFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.norsazo.auditpro.Inspection.fragments.InProgressAndComplete
import com.norsazo.auditpro.Inspection.fragments.TemplatesFragment
import com.norsazo.auditpro.R
import com.norsazo.auditpro.pagerAdapter.InspectionsPagerAdapter
import com.google.android.material.tabs.TabLayout

class InspectionsFragment : Fragment() {


    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    private lateinit var inspectionsPagerAdapter: InspectionsPagerAdapter


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val root = inflater.inflate(R.layout.fragment_inspections, container, false)
        activity?.title = getString(R.string.inspections)
        setHasOptionsMenu(true)
        viewPager = root.findViewById(R.id.le_view_pager)
        tabLayout = root.findViewById(R.id.le_tab_layout)
        // Must run after both views are found, since initStuff dereferences the lateinit pager and
        // tab layout.
        initStuff()
        return root
    }


    private fun initStuff() {
        // childFragmentManager makes the pages children of this fragment rather than of the
        // activity.
        inspectionsPagerAdapter = InspectionsPagerAdapter(childFragmentManager)
        inspectionsPagerAdapter.addFragment(TemplatesFragment(), getString(R.string.templates))
        inspectionsPagerAdapter.addFragment(InProgressAndComplete(), getString(R.string.in_progress_and_complete))
        viewPager.adapter = inspectionsPagerAdapter
        // Called after the adapter is set, so the tabs are built from its pages and titles.
        tabLayout.setupWithViewPager(viewPager)
        // The first argument is the normal text color and the second is the selected text color.
        tabLayout.setTabTextColors(
                ContextCompat.getColor(requireActivity(), R.color.tabSelected),
                ContextCompat.getColor(requireActivity(), R.color.tabUnSelected)
        )
    }


}
