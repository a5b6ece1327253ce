/*
 * Shows one inspection in two swipeable tabs, details then actions. It passes the inspection name
 * from the launching intent into a view model that belongs to this activity, and both tab
 * fragments observe it. initUI must run before the intent is read, because it builds the pager and
 * creates the view model that the name is written into. Two boolean extras choose which tab opens
 * first.
 */
package com.norsazo.auditpro.report.details

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.norsazo.auditpro.R
import com.norsazo.auditpro.pagerAdapter.InspectionsPagerAdapter
import com.norsazo.auditpro.report.details.viewPager.PreviewInspectionActionsFragment
import com.norsazo.auditpro.report.details.viewPager.PreviewInspectionDetailsFragment
import com.google.android.material.tabs.TabLayout

class InspectionDetailsActivity : AppCompatActivity() {

    private lateinit var toolbar: Toolbar
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    private lateinit var pagerAdapter: InspectionsPagerAdapter
    private lateinit var viewmodel: InspectionDetailsSharedViewModel

    /**
     * Re-applies AppThemeNoBar with force set to true each time the theme is requested, so its
     * attributes override the theme it is layered on.
     */
    override fun getTheme(): Resources.Theme {
        val theme = super.getTheme()
        theme.applyStyle(R.style.AppThemeNoBar, true)
        return theme
    }

    override fun attachBaseContext(newBase: Context?) {
        // Passes the base context through LocaleHelper before the activity uses it; a null context
        // throws at the non-null assertion.
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspection_details)

        initUI()

        val queryname = intent.getStringExtra("queryID")
        val showDetails = intent.getBooleanExtra("seeDetails", false)
        val showActions = intent.getBooleanExtra("seeActions", false)

        // Page indices follow the order of addFragment in initUI. If both flags are true, the
        // actions tab wins because it is set second; with neither, the pager stays on page 0.
        if (showDetails)
            viewPager.currentItem = 0

        if (showActions)
            viewPager.currentItem = 1


        // LiveData hands its latest value to each fragment's observer once that observer is
        // active, so the tabs still receive it. A missing extra stores null, which the observers
        // skip.
        viewmodel.queryID.value = queryname

    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            // The toolbar's up arrow closes this activity instead of navigating to a declared
            // parent.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun initUI() {
        toolbar = findViewById(R.id.le_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        viewPager = findViewById(R.id.le_view_pager_inspection_details_actions)
        tabLayout = findViewById(R.id.le_tab_inspection_details_actions)

        // Fragments are added in page order: index 0 is details and index 1 is actions, which
        // onCreate relies on.
        pagerAdapter = InspectionsPagerAdapter(supportFragmentManager)
        val previewInspectionDetailsFragment: Fragment = PreviewInspectionDetailsFragment()
        val detailsFragmentTitle = getString(R.string.details)
        pagerAdapter.addFragment(previewInspectionDetailsFragment, detailsFragmentTitle)
        val previewInspectionActionsFragment: Fragment = PreviewInspectionActionsFragment()
        val actionsFragmentTitle = getString(R.string.actions)
        pagerAdapter.addFragment(previewInspectionActionsFragment, actionsFragmentTitle)

        viewPager.adapter = pagerAdapter
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.setTabTextColors(
            ContextCompat.getColor(this, R.color.tabSelected),
            ContextCompat.getColor(this, R.color.tabUnSelected)
        )

        // Scoped to this activity, so the fragments get this same instance through
        // requireActivity().
        viewmodel = ViewModelProviders.of(this).get(InspectionDetailsSharedViewModel::class.java)
    }

}
