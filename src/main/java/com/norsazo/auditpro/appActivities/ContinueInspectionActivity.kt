/*
 * Resumes an inspection in a two-page ViewPager: page 0 is a title page and page 1 is the
 * inspection page, and both are built from the "query-id" and "templateName" intent extras. Four
 * controls change viewPager.currentItem: the two arrows, the popup button and the header layout. A
 * page-change listener then keeps the section label, progress visibility and arrow states in step
 * with the page. A Chronometer is seeded from the stored inspection's conducted_for value in
 * Realm, starts on resume and stops on stop unless the lock setting is on, leaving the time away
 * out. Save and complete menu actions go out through the companion's static onMenuClicked.
 */
package com.norsazo.auditpro.appActivities

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.viewpager.widget.ViewPager

import com.elnetec.kotlinextensions.isNotNullOrEmpty
import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.norsazo.auditpro.R
import com.norsazo.auditpro.Inspection.continueInspection.ContinueInspectionFragment
import com.norsazo.auditpro.Inspection.database.Inspection
import com.norsazo.auditpro.Inspection.menuDispatchEventListeners.OnMenuClicked
import com.norsazo.auditpro.Inspection.startInspection.fragments.titlePage.TitlePageFragment
import com.norsazo.auditpro.pagerAdapter.InspectionsPagerAdapter
import com.norsazo.auditpro.settings.SettingsPrefs
import com.norsazo.auditpro.utils.hoursToLong
import com.norsazo.auditpro.utils.useRealmInstance
import com.google.firebase.analytics.FirebaseAnalytics

class ContinueInspectionActivity : AppCompatActivity() {

    /**
     * Comes from the "query-id" extra, is handed to both fragments and is matched against
     * inspection_name in the Realm lookup; it is null when the extra is absent.
     */
    private var queryID: String? = null
    /**
     * Passed to the fragments through toString(), so a missing extra arrives there as the text
     * "null".
     */
    private var templateName: String? = null
    private lateinit var inspectionViewPagerAdapter: InspectionsPagerAdapter
    lateinit var viewPager: ViewPager
    lateinit var sectionHolderText: TextView
    lateinit var activeFragmentText: TextView
    private lateinit var settingsPrefs: SettingsPrefs
    private lateinit var changeFragments: RelativeLayout
    lateinit var inspectionProgressText: TextView
    lateinit var popupMenu: PopupMenu
    lateinit var popupButton: ImageView
    private lateinit var goLeftButton: ImageView
    private lateinit var goRightButton: ImageView
    private lateinit var timerText: Chronometer
    /** When the unlocked timer was stopped in onStop, or null while it runs. */
    private var stoppedAt: Long? = null
    /**
     * Holds whether the timer text is currently painted white (true) or black (false);
     * onCreateOptionsMenu sets it from settings and the showTimer item toggles it.
     */
    private var timerVisible = false
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_inspection)

        // Must run before the three setup calls below, because it assigns every lateinit view and
        // popupMenu that their listeners use.
        initStuff()

        changeFragmentButton()
        popupButton()
        navigationButtons()

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }


    override fun attachBaseContext(newBase: Context?) {
        // The !! throws if the platform passes null; the wrapped context from LocaleHelper becomes
        // the base that later resource lookups go through.
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }


    /**
     * Sets the arrow state only once, from the page shown at creation; afterwards onPageSelected
     * keeps the arrows current. With only two pages, left always means page 0 and right page 1.
     */
    private fun navigationButtons(){
        goLeftButton.setOnClickListener { viewPager.currentItem = 0 }
        goRightButton.setOnClickListener { viewPager.currentItem = 1 }

        if (viewPager.currentItem==0){
            goLeftButton.isEnabled = false
            goLeftButton.setImageDrawable(getDrawable(R.drawable.ic_keyboard_arrow_left_unchecked))
            goRightButton.isEnabled = true
            goRightButton.setImageDrawable(getDrawable(R.drawable.ic_keyboard_arrow_right))
        }else{
            goLeftButton.isEnabled = true
            goLeftButton.setImageDrawable(getDrawable(R.drawable.ic_keyboard_arrow_left))
            goRightButton.isEnabled = false
            goRightButton.setImageDrawable(getDrawable(R.drawable.ic_keyboard_arrow_right_unchecked))
        }
    }

    /**
     * Opens the page menu and flips the icon to the up arrow; it behaves the same as
     * changeFragmentButton.
     */
    private fun popupButton(){
        popupButton.setOnClickListener {

            popupButton.setImageDrawable(getDrawable(R.drawable.ic_arrow_up))

            popupMenu.show()

            // Items are matched by their title text, because initStuff adds them by title only,
            // with no ids.
            popupMenu.setOnMenuItemClickListener { item ->
                if (item?.title.toString() == getString(R.string.title_page)) {
                    sectionHolderText.text = getString(R.string.section_xx, "1")
                    // removePrefix changes the title only if it starts with "1. ", otherwise it is
                    // kept whole.
                    activeFragmentText.text = item?.title.toString().removePrefix("1. ")
                    inspectionProgressText.visibility = View.GONE
                    // If this changes the page, onPageSelected runs and replaces
                    // activeFragmentText with R.string.titlePage; the popup title stays only when
                    // the page was already 0.
                    viewPager.currentItem = 0

                }

                if (item?.title.toString() == getString(R.string.inspection_page)) {
                    sectionHolderText.text = getString(R.string.section_xx, "2")
                    inspectionProgressText.visibility = View.VISIBLE
                    activeFragmentText.text = item?.title.toString().removePrefix("2. ")
                    viewPager.currentItem = 1

                }

                // The icon goes back to the down arrow only after an item is chosen, since no
                // dismiss listener is set.
                popupButton.setImageDrawable(getDrawable(R.drawable.ic_arrow_down))

                true
            }
        }
    }

    /**
     * Makes the header layout open the same page menu as popupButton, with identical handling.
     */
    private fun changeFragmentButton(){
        changeFragments.setOnClickListener {

            popupButton.setImageDrawable(getDrawable(R.drawable.ic_arrow_up))

            popupMenu.show()

            popupMenu.setOnMenuItemClickListener { item ->
                if (item?.title.toString() == getString(R.string.title_page)) {
                    sectionHolderText.text = getString(R.string.section_xx, "1")
                    activeFragmentText.text = item?.title.toString().removePrefix("1. ")
                    inspectionProgressText.visibility = View.GONE
                    viewPager.currentItem = 0

                }

                if (item?.title.toString() == getString(R.string.inspection_page)) {
                    sectionHolderText.text = getString(R.string.section_xx, "2")
                    inspectionProgressText.visibility = View.VISIBLE
                    activeFragmentText.text = item?.title.toString().removePrefix("2. ")
                    viewPager.currentItem = 1

                }

                popupButton.setImageDrawable(getDrawable(R.drawable.ic_arrow_down))
                true
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the visible page so onRestoreInstanceState can reopen it.
        outState.putInt("page-selected", viewPager.currentItem)
        outState.putLong("timer-base", timerText.base)
        val stopped = stoppedAt ?: if (settingsPrefs.lockInspectionTimer()) null else SystemClock.elapsedRealtime()
        stopped?.let { outState.putLong("timer-stopped-at", it) }
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // onRestoreInstanceState runs after onCreate, so the adapter is already set by
            // initStuff; a missing key falls back to page 0.
            if (viewPager.adapter != null) {
                viewPager.currentItem = savedInstanceState.getInt("page-selected", 0)
            }
            if (savedInstanceState.containsKey("timer-base")) {
                timerText.base = savedInstanceState.getLong("timer-base")
                stoppedAt = if (savedInstanceState.containsKey("timer-stopped-at")) savedInstanceState.getLong("timer-stopped-at") else null
            }
        }

        super.onRestoreInstanceState(savedInstanceState)
    }


    /**
     * Fills the header for page 0 by hand, because ViewPager does not call onPageSelected for the
     * first page.
     */
    private fun startingPage() {
        sectionHolderText.text = getString(R.string.section_xx, "1")
        activeFragmentText.text = getString(R.string.titlePage)
        inspectionProgressText.visibility = View.GONE
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> finish()

            R.id.showTimer -> {
                // Only the text colour changes; the chronometer keeps counting either way.
                if (timerVisible) {
                    timerVisible = false
                    timerText.setTextColor(Color.BLACK)
                    item?.title = getString(R.string.show_timer)

                }else {

                    timerText.setTextColor(Color.WHITE)
                    item?.title = getString(R.string.hide_timer)
                    timerVisible = true
                }

            }
            R.id.saveAsInProgress -> {
                // Forwards to the static listener; while it is null, the safe call makes this do
                // nothing.
                onMenuClicked?.item(R.id.saveAsInProgress)
            }

            R.id.markitAsComplete -> {
                onMenuClicked?.item(R.id.markitAsComplete)
            }

        }

        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.start_inspection_menu, menu)

        // Each time the menu is built, the preference resets the colour and the item title,
        // overriding any earlier toggle.
        if (settingsPrefs.showInspectionTimer()){
            timerVisible = true
            timerText.setTextColor(Color.WHITE)
            menu?.findItem(R.id.showTimer)?.title = getString(R.string.hide_timer)
        }else{
            timerVisible = false
            timerText.setTextColor(Color.BLACK)
            menu?.findItem(R.id.showTimer)?.title= getString(R.string.show_timer)
        }

        return super.onCreateOptionsMenu(menu)
    }


    override fun onResume() {
        super.onResume()
        // After an unlocked stop the base moves on by the time away, so that time is left out.
        stoppedAt?.let { timerText.base += SystemClock.elapsedRealtime() - it }
        stoppedAt = null
        timerText.start()
    }

    override fun onStop() {
        super.onStop()
        // With the lock setting on, the chronometer keeps counting after the activity stops.
        if (!settingsPrefs.lockInspectionTimer()) {
            timerText.stop()
            stoppedAt = SystemClock.elapsedRealtime()
        }
    }

    private fun listenOnPageChanged() {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
                //No implementation needed
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                //No implementation needed
            }

            // Only positions 0 and 1 exist, because the adapter gets exactly two fragments.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        sectionHolderText.text = getString(R.string.section_xx, "1")
                        activeFragmentText.text = getString(R.string.titlePage)
                        inspectionProgressText.visibility = View.GONE

                        goLeftButton.isEnabled = false
                        goLeftButton.setImageDrawable(getDrawable(R.drawable.ic_keyboard_arrow_left_unchecked))
                        goRightButton.isEnabled = true
                        goRightButton.setImageDrawable(getDrawable(R.drawable.ic_keyboard_arrow_right))

                    }

                    1 -> {
                        sectionHolderText.text = getString(R.string.section_xx, "2")
                        inspectionProgressText.visibility = View.VISIBLE
                        // Uses R.string.inspections, which is a different string from the popup
                        // item title.
                        activeFragmentText.text = getString(R.string.inspections)

                        goLeftButton.isEnabled = true
                        goLeftButton.setImageDrawable(getDrawable(R.drawable.ic_keyboard_arrow_left))
                        goRightButton.isEnabled = false
                        goRightButton.setImageDrawable(getDrawable(R.drawable.ic_keyboard_arrow_right_unchecked))
                    }
                }
            }
        })
    }

    private fun initStuff() {
        settingsPrefs = SettingsPrefs(this)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.abc_ic_clear_material)
        title = getString(R.string.continue_inspection)

        goLeftButton = findViewById(R.id.goLeft)
        goRightButton = findViewById(R.id.goRight)
        timerText = findViewById(R.id.timerTextHolder)
        changeFragments = findViewById(R.id.changeFragmentBtn2)
        inspectionProgressText = findViewById(R.id.inspectionProgress)
        viewPager = findViewById(R.id.le_view_pager_inspection_pager)
        popupButton = findViewById(R.id.changeFragmentBtn)
        sectionHolderText = findViewById(R.id.sectionHolder)
        activeFragmentText = findViewById(R.id.activeFragment)
        // A missing intent or extra leaves the field null.
        queryID = intent?.getStringExtra("query-id")
        templateName = intent?.getStringExtra("templateName")

        // The menu is anchored to popupButton, so it opens there even when changeFragments is
        // tapped.
        popupMenu = PopupMenu(this, popupButton)

        popupMenu.menu.add(getString(R.string.title_page))
        popupMenu.menu.add(getString(R.string.inspection_page))

        inspectionViewPagerAdapter = InspectionsPagerAdapter(supportFragmentManager)

        // The order of these two adds sets the page indexes used everywhere: title page 0,
        // inspection page 1.
        inspectionViewPagerAdapter.addFragmentsInspection(
            TitlePageFragment(), getString(R.string.titlePage),
            queryID,
            templateName.toString()
        )
        inspectionViewPagerAdapter.addFragmentsInspection(
            ContinueInspectionFragment(), getString(R.string.inspection),
            queryID,
            templateName.toString()
        )

        viewPager.adapter = inspectionViewPagerAdapter
        // The header is filled before the listener is registered, since setting the adapter does
        // not report page 0.
        startingPage()
        listenOnPageChanged()

        // The block runs on the value useRealmInstance supplies, and where(...) is called on that
        // value; it looks for the first Inspection whose inspection_name equals queryID. A null
        // queryID or no match leaves the timer base unchanged.
        useRealmInstance {
            queryID?.let { query ->
                where(Inspection::class.java).equalTo("inspection_name", query)
                    .findFirst()?.let { inspection ->
                        if (inspection.conducted_for.isNotNullOrEmpty()) {
                            // Moves base back by the stored amount so the display continues from
                            // it; base is in milliseconds, so if hoursToLong returned 5_400_000
                            // the timer would start at 1:30:00.
                            timerText.base =
                                SystemClock.elapsedRealtime() - inspection.conducted_for.hoursToLong()
                        }
                    }
            }
        }
    }


    companion object {
        /**
         * A static field, so it outlives any single activity instance and holds whatever was last
         * assigned; saveAsInProgress and markitAsComplete reach the listener only through it.
         */
        var onMenuClicked: OnMenuClicked? = null
    }
}
