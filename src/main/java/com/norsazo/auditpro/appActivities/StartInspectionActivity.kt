/*
 * Hosts a two-page inspection screen, a title page and an inspection page, in a ViewPager, with a
 * header, arrow buttons, a popup page picker and a running Chronometer. onCreate wires the views
 * through initStuff, which loads the template name from Realm by the "query-id" extra and hands it
 * to both fragments through InspectionsPagerAdapter. The page-change listener keeps the header and
 * arrows in step with the shown page. Timer ticks and the save and complete menu actions leave the
 * activity only through the two listeners in the companion object.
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

import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.norsazo.auditpro.R
import com.norsazo.auditpro.Inspection.menuDispatchEventListeners.OnMenuClicked
import com.norsazo.auditpro.Inspection.startInspection.fragments.inspection.InspectionFragment
import com.norsazo.auditpro.Inspection.startInspection.fragments.titlePage.TitlePageFragment
import com.norsazo.auditpro.Inspection.timerListener.OnTimeChanged
import com.norsazo.auditpro.pagerAdapter.InspectionsPagerAdapter
import com.norsazo.auditpro.settings.SettingsPrefs
import com.norsazo.auditpro.templates.databaseRealm.Template
import com.norsazo.auditpro.utils.useRealmInstance

class StartInspectionActivity : AppCompatActivity() {

    /**
     * Held in the companion, so one listener of each kind is shared by every instance. Whichever
     * object last assigned them receives the events, and while one is null its events are dropped
     * by the safe calls.
     */
    companion object{
        var onMenuClicked : OnMenuClicked? = null

        var onTimeChanged: OnTimeChanged? = null

    }
    private lateinit var settingsPrefs: SettingsPrefs
    private lateinit var goLeftButton: ImageView
    private lateinit var goRightButton: ImageView
    private lateinit var inspectionViewPagerAdapter: InspectionsPagerAdapter
    private lateinit var viewPager: ViewPager
    /**
     * Tracks whether the timer text is drawn white (shown) or black (hidden). onCreateOptionsMenu
     * seeds it from settings, and the showTimer menu item flips it.
     */
    private var timerVisible = false
    private lateinit var popupButton: ImageView
    private lateinit var changeFragments: RelativeLayout
    private lateinit var sectionHolderText: TextView
    private lateinit var activeFragmentText: TextView
    private lateinit var inspectionProgressText: TextView
    /**
     * Matched against Template.created_on to find the template, then passed to both fragments as
     * it stands, even when null.
     */
    private var queryID: String? = null
    private var templateName: String? = null
    private lateinit var popupMenu: PopupMenu
    private lateinit var timerText: Chronometer
    /** When the unlocked timer was stopped in onStop, or null while it runs. */
    private var stoppedAt: Long? = null

    /**
     * Wraps the base context through LocaleHelper before the activity uses it, so resources and
     * strings follow the chosen locale. A null newBase throws here.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_inspection)
        initStuff()
        changeFragmentButton()
        popupButton()
        navigationButtons()
        // Every tick forwards the chronometer's current text, not a number, to onTimeChanged.
        timerText.onChronometerTickListener = Chronometer.OnChronometerTickListener {
            onTimeChanged?.time(it.text.toString())
        }

    }

    /**
     * The arrows jump straight to page 0 or 1, since there are only two pages. The enabled state
     * below is set once, from the page shown when this runs; later changes come from
     * listenOnPageChanged.
     */
    private fun navigationButtons() {
        goLeftButton.setOnClickListener {
            viewPager.currentItem = 0


        }
        goRightButton.setOnClickListener {

            viewPager.currentItem = 1

        }
        // This runs inside onCreate, after the adapter is set, so it normally takes the first
        // branch: left disabled and greyed, right enabled.
        if (viewPager.currentItem == 0) {
            goLeftButton.isEnabled = false
            goLeftButton.setImageDrawable(getDrawable(R.drawable.ic_keyboard_arrow_left_unchecked))
            goRightButton.isEnabled = true
            goRightButton.setImageDrawable(getDrawable(R.drawable.ic_keyboard_arrow_right))
        } else {
            goLeftButton.isEnabled = true
            goLeftButton.setImageDrawable(getDrawable(R.drawable.ic_keyboard_arrow_left))
            goRightButton.isEnabled = false
            goRightButton.setImageDrawable(getDrawable(R.drawable.ic_keyboard_arrow_right_unchecked))
        }
    }

    /**
     * Shows the page picker from the arrow icon and turns the icon up while the menu is open. It
     * turns back down once an item is picked.
     */
    private fun popupButton(){
        popupButton.setOnClickListener {
            popupButton.setImageDrawable(getDrawable(R.drawable.ic_arrow_up))
            popupMenu.show()
            // The item listener is assigned again on each click. The last assignment wins, so only
            // one handler is ever active.
            popupMenu.setOnMenuItemClickListener {
                // Items are matched by title, because they were added as plain strings with no
                // ids. Each branch sets the section number, strips a "1. " or "2. " prefix from
                // the title if one is present, and moves the pager.
                if (it?.title.toString() == "${getString(R.string.title_page)}") {
                    sectionHolderText.text = getString(R.string.section_xx, "1")
                    activeFragmentText.text = it?.title.toString().removePrefix("1. ")
                    inspectionProgressText.visibility = View.GONE
                    viewPager.currentItem = 0
                }
                if (it?.title.toString() == "${getString(R.string.inspection_page)}") {
                    sectionHolderText.text = getString(R.string.section_xx, "2")
                    inspectionProgressText.visibility = View.VISIBLE
                    activeFragmentText.text = it?.title.toString().removePrefix("2. ")
                    viewPager.currentItem = 1
                }
                popupButton.setImageDrawable(getDrawable(R.drawable.ic_arrow_down))
                true
            }
        }
    }

    /**
     * Gives the whole changeFragmentBtn2 layout the same picker behaviour as the arrow icon, so
     * tapping anywhere on the header opens the menu.
     */
    private fun changeFragmentButton() {
        findViewById<RelativeLayout>(R.id.changeFragmentBtn2).setOnClickListener {
            popupButton.setImageDrawable(getDrawable(R.drawable.ic_arrow_up))
            popupMenu.show()
            popupMenu.setOnMenuItemClickListener {
                if (it?.title.toString() == "${getString(R.string.title_page)}") {
                    sectionHolderText.text = getString(R.string.section_xx, "1")
                    activeFragmentText.text = it?.title.toString().removePrefix("1. ")
                    inspectionProgressText.visibility = View.GONE
                    viewPager.currentItem = 0
                }
                if (it?.title.toString() == "${getString(R.string.inspection_page)}") {
                    sectionHolderText.text = getString(R.string.section_xx, "2")
                    inspectionProgressText.visibility = View.VISIBLE
                    activeFragmentText.text = it?.title.toString().removePrefix("2. ")
                    viewPager.currentItem = 1
                }
                popupButton.setImageDrawable(getDrawable(R.drawable.ic_arrow_down))
                true
            }
        }
    }

    /**
     * Stores the visible page under "page-selected" so it can be restored after the activity is
     * recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("page-selected", viewPager.currentItem)
        outState.putLong("timer-base", timerText.base)
        val stopped = stoppedAt ?: if (settingsPrefs.lockInspectionTimer()) null else SystemClock.elapsedRealtime()
        stopped?.let { outState.putLong("timer-stopped-at", it) }
        super.onSaveInstanceState(outState)
    }

    /**
     * This runs after onCreate has set the adapter. The adapter check keeps currentItem from being
     * set on an empty pager. Switching pages here also fires onPageSelected, which redraws the
     * header.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            if (viewPager.adapter != null) {
                viewPager.currentItem = (savedInstanceState.getInt("page-selected", 0))
            }
            if (savedInstanceState.containsKey("timer-base")) {
                timerText.base = savedInstanceState.getLong("timer-base")
                stoppedAt = if (savedInstanceState.containsKey("timer-stopped-at")) savedInstanceState.getLong("timer-stopped-at") else null
            }
        }
        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * The order matters: the views must be found before the adapter and header are set up, and
     * templateName must be loaded from Realm before the fragments are added.
     */
    private fun initStuff() {
        settingsPrefs = SettingsPrefs(this)
        title = getString(R.string.inspection)
        goLeftButton = findViewById(R.id.goLeft)
        goRightButton = findViewById(R.id.goRight)
        timerText = findViewById(R.id.timerTextHolder)
        changeFragments = findViewById(R.id.changeFragmentBtn2)
        inspectionProgressText = findViewById(R.id.inspectionProgress)
        viewPager = findViewById(R.id.le_view_pager_inspection_pager)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.abc_ic_clear_material)
        popupButton = findViewById(R.id.changeFragmentBtn)
        sectionHolderText = findViewById(R.id.sectionHolder)
        activeFragmentText = findViewById(R.id.activeFragment)
        queryID = intent?.getStringExtra("query-id")
        // Look up the template name for the template created at queryID
        useRealmInstance {
            queryID?.let {
                templateName = where(Template::class.java).equalTo("created_on", it).findFirst()?.template_name
            }
        }
        // The popup is anchored to the arrow icon. Both of its items are matched later by these
        // same strings.
        popupMenu = PopupMenu(this, popupButton)
        popupMenu.menu.add("${getString(R.string.title_page)}")
        popupMenu.menu.add("${getString(R.string.inspection_page)}")

        inspectionViewPagerAdapter = InspectionsPagerAdapter(supportFragmentManager)
        // templateName.toString() turns a null name into the text "null", so the fragments always
        // receive a non-null String.
        inspectionViewPagerAdapter.addFragmentsInspection(
            TitlePageFragment(), getString(R.string.titlePage), queryID, templateName.toString()
        )
        inspectionViewPagerAdapter.addFragmentsInspection(
            InspectionFragment(), getString(R.string.inspection), queryID, templateName.toString()
        )
        // Pages follow the order they were added: 0 is the title page and 1 is the inspection
        // page, which is what every hard-coded index in this class assumes.
        viewPager.adapter = inspectionViewPagerAdapter
        startingPage()

        listenOnPageChanged()
    }

    private fun startingPage() {
        sectionHolderText.text = getString(R.string.section_xx, "1")
        activeFragmentText.text = getString(R.string.titlePage)
        inspectionProgressText.visibility = View.GONE
    }

    /**
     * Home closes the screen. The save and complete items are forwarded by id to onMenuClicked,
     * and the activity itself persists nothing. super is always returned, whatever was handled.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                finish()
            }
            // The timer keeps running either way. Only its text colour changes, so it shows or
            // hides against the bar, and the item's title flips between show and hide.
            R.id.showTimer -> {
                if (timerVisible) {
                    timerVisible = false
                    timerText.setTextColor(Color.BLACK)
                    item?.title = getString(R.string.show_timer)
                } else {
                    timerText.setTextColor(Color.WHITE)
                    item?.title = getString(R.string.hide_timer)
                    timerVisible = true
                }

            }
            R.id.saveAsInProgress -> {
                onMenuClicked?.item(R.id.saveAsInProgress)
            }
            R.id.markitAsComplete -> {
                onMenuClicked?.item(R.id.markitAsComplete)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * This reads settingsPrefs, so it relies on initStuff having run in onCreate first. It sets
     * the starting timer visibility and the matching title for the menu item.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.start_inspection_menu, menu)
        if (settingsPrefs.showInspectionTimer()) {
            timerVisible = true
            timerText.setTextColor(Color.WHITE)
            menu?.findItem(R.id.showTimer)?.title = getString(R.string.hide_timer)
        } else {
            timerVisible = false
            timerText.setTextColor(Color.BLACK)
            menu?.findItem(R.id.showTimer)?.title = getString(R.string.show_timer)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The chronometer is started on every resume; after an unlocked stop its base moves on by the
     * time away, so that time is left out.
     */
    override fun onResume() {
        super.onResume()
        stoppedAt?.let { timerText.base += SystemClock.elapsedRealtime() - it }
        stoppedAt = null
        timerText.start()
    }

    /**
     * The chronometer is stopped in onStop unless the lock setting is on. When locked, it is left
     * running after the screen is hidden.
     */
    override fun onStop() {
        super.onStop()
        if (!settingsPrefs.lockInspectionTimer()) {
            timerText.stop()
            stoppedAt = SystemClock.elapsedRealtime()
        }
    }

    private fun listenOnPageChanged() {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {}

            // Only positions 0 and 1 exist. Each one sets the section number, the page label and
            // the progress text's visibility, and enables just the arrow that leads to the other
            // page.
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
                        activeFragmentText.text = getString(R.string.inspections)

                        goLeftButton.isEnabled = true
                        goLeftButton.setImageDrawable(getDrawable(R.drawable.ic_keyboard_arrow_left))
                        goRightButton.isEnabled = false
                        goRightButton.setImageDrawable(getDrawable(R.drawable.ic_keyboard_arrow_right_unchecked))

                    }

                    else -> {
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }


}
