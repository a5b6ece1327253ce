/*
 * Hosts the main screen: a toolbar plus a bottom navigation bar whose selection swaps one of four
 * tagged fragments into a single holder. onCreate wires the bar, selects the starting tab,
 * optionally opens settings, and registers two listeners on OverViewFragment that switch to the
 * actions tab or open the schedule screen; onDestroy removes them if they are still this
 * instance's. The selected tab is saved with the instance state and reselected on restore.
 */
package com.norsazo.auditpro.appActivities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.elnetec.kotlinextensions.context.shortToast
import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.norsazo.auditpro.R
import com.norsazo.auditpro.appLevel.AuditApplication
import com.norsazo.auditpro.mainBottomNavigation.actionsFragment.ActionsFragment
import com.norsazo.auditpro.mainBottomNavigation.inspectionsFragment.InspectionsFragment
import com.norsazo.auditpro.mainBottomNavigation.moreFragment.MoreFragment
import com.norsazo.auditpro.mainBottomNavigation.overViewFragment.OpenActionsListener
import com.norsazo.auditpro.mainBottomNavigation.overViewFragment.OpenScheduleListener
import com.norsazo.auditpro.mainBottomNavigation.overViewFragment.OverViewFragment
import com.norsazo.auditpro.settings.SettingsActivity
import com.norsazo.auditpro.settings.SettingsPrefs
import com.norsazo.auditpro.tutorial.SingleTutorial
import com.norsazo.auditpro.utils.geFirstRunPrefs
import com.norsazo.auditpro.utils.isFirstRun
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.android.material.bottomnavigation.BottomNavigationView

class HomeActivity : AppCompatActivity() {

    private var settingsPrefs: SettingsPrefs? = null
    private var credentials: SharedPreferences? = null
    private lateinit var toolbar: Toolbar
    private lateinit var bottomNavigationView: BottomNavigationView
    /**
     * Tab selected in onCreate; onRestoreInstanceState overwrites it with the saved tab id.
     */
    private var defaultSelection = R.id.navigation_home
    private var tracker :Tracker? = null
    /**
     * Kept so onDestroy can tell whether the shared listeners on OverViewFragment still point at
     * this instance.
     */
    private var openActions: OpenActionsListener? = null
    private var openSchedule: OpenScheduleListener? = null



    override fun getTheme(): Resources.Theme {
        val theme = super.getTheme()
        theme!!.applyStyle(R.style.AppThemeNoBar, true)
        return theme
    }

    override fun onDestroy() {
        // Sends a fixed analytics event on every destroy, but only if a tracker was obtained in
        // onCreate.
        tracker?.send(
            HitBuilders.EventBuilder()
            .setCategory("Test !")
            .setAction("Testing action")
            .build())
        // Only while they are still this screen's: a newer Home sets its own before this one goes.
        if (OverViewFragment.openActionsListener === openActions) OverViewFragment.openActionsListener = null
        if (OverViewFragment.openScheduleListener === openSchedule) OverViewFragment.openScheduleListener = null
        super.onDestroy()
    }

    private val navItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        when (item.itemId) {
            R.id.navigation_home -> {
                // replace removes the previous fragment, so its tag is then not found; a tag that
                // is found means the tab is already shown. For example, tapping Home while on Home
                // leaves the overview untouched.
                if (supportFragmentManager.findFragmentByTag("overview") == null) {
                    supportFragmentManager.beginTransaction().replace(R.id.fragment_holder, OverViewFragment(), "overview").commit()
                }
                return@OnNavigationItemSelectedListener true
            }
            R.id.navigation_actions -> {
                if (supportFragmentManager.findFragmentByTag("actions") == null) {
                    supportFragmentManager.beginTransaction().replace(R.id.fragment_holder, ActionsFragment(), "actions").commit()
                }
                return@OnNavigationItemSelectedListener true
            }
            R.id.navigation_inspections -> {
                if (supportFragmentManager.findFragmentByTag("inspections") == null) {
                    supportFragmentManager.beginTransaction().replace(R.id.fragment_holder, InspectionsFragment(), "inspections").commit()
                }
                return@OnNavigationItemSelectedListener true
            }

            R.id.navigation_more -> {
                if (supportFragmentManager.findFragmentByTag("more") == null) {
                    supportFragmentManager.beginTransaction().replace(R.id.fragment_holder, MoreFragment(), "more").commit()
                }
                return@OnNavigationItemSelectedListener true
            }
        }
        // Any other item id returns false, so the bar keeps its previous selection.
        false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        setupUI()
        tracker = application?.getDefaultTracker()


        // The listener is set before the selection, so setting selectedItemId fires it and loads
        // the first fragment.
        bottomNavigationView.setOnNavigationItemSelectedListener(navItemSelectedListener)
        bottomNavigationView.selectedItemId = defaultSelection


        // With the openSettings extra, the settings screen opens over this one without a
        // transition animation.
        if (intent.getBooleanExtra("openSettings", false)) {
            val intent = Intent(this, SettingsActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
            startActivity(intent)
        }

        // Stored on OverViewFragment so the overview can call it to switch this bar to the actions
        // tab; also keeps the reference for the identity check in onDestroy.
        OverViewFragment.openActionsListener = (object : OpenActionsListener {
            override fun open() {
                bottomNavigationView.selectedItemId = R.id.navigation_actions
            }
        }).also { openActions = it }

        OverViewFragment.openScheduleListener = (object : OpenScheduleListener {
            override fun open() {
                startActivity(Intent(this@HomeActivity, ScheduleActivity::class.java))
            }
        }).also { openSchedule = it }

        // On a first run, a tutorial points at the inspections tab, and its callback selects that
        // tab.
        if (geFirstRunPrefs().isFirstRun()) {
            SingleTutorial(R.id.navigation_inspections, this, getString(R.string.inspections),
                getString(R.string.inspection_home_tutorial)) {
                bottomNavigationView.selectedItemId = R.id.navigation_inspections
            }
        }

    }


    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("bottom_pos", bottomNavigationView.selectedItemId)
        super.onSaveInstanceState(outState)
    }


    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        // Runs after onCreate has already selected the default tab. A missing key falls back to
        // navigation_home, and setting the id fires the listener again to show the saved tab.
        savedInstanceState?.getInt("bottom_pos", R.id.navigation_home)?.let {
            defaultSelection = it
            bottomNavigationView.selectedItemId = defaultSelection
        }
        super.onRestoreInstanceState(savedInstanceState)
    }


    @SuppressLint("ResourceType")
    private fun setupUI() {
        toolbar = findViewById(R.id.le_toolbar)
        // Makes the toolbar the action bar, so its menu items reach onOptionsItemSelected.
        setSupportActionBar(toolbar)
        bottomNavigationView = findViewById(R.id.navigation)
        bottomNavigationView.setItemTextAppearanceInactive(R.color.colorPrimary)
    }

    private var firstClick = true
    /**
     * The first press only shows the exit hint. firstClick is never reset, so every later press
     * takes the default back action.
     */
    override fun onBackPressed() {
        if (firstClick) {
            shortToast(getString(R.string.press_once_more_to_exit))
            firstClick = false
        }else{
            super.onBackPressed()
        }

    }



    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Opens notifications and reports the item as handled; any other item goes to the default
        // handling.
        if (item?.itemId == R.id.notifications_activity) {
            startActivity(Intent(this, NotificationsActivity::class.java))
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }

    /**
     * Casts getApplication to AuditApplication once, on first access; onCreate reads the tracker
     * from it.
     */
    private val application: AuditApplication? by lazy { getApplication() as AuditApplication? }
}
