/*
 * Robolectric tests for HomeActivity and the screens it leads to. They cover bottom-navigation
 * tabs and their survival across a recreate, launches from extras, menus, buttons and a static
 * listener, exit on a second back press, the first-run tutorial, team invitations, and starting an
 * inspection from a detailed schedule. setUp marks the app as past its first run, and the tutorial
 * test flips that flag itself. Most steps are followed by idle(), which advances the main looper
 * by two seconds so delayed posts run. Two helpers search the view tree by class and send raw
 * down/up touch pairs at given coordinates.
 */
package com.norsazo.auditpro.home

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.norsazo.auditpro.R
import com.norsazo.auditpro.TestServer
import com.norsazo.auditpro.api.AuditApi
import com.norsazo.auditpro.appActivities.AddTeamMembersActivity
import com.norsazo.auditpro.appActivities.HomeActivity
import com.norsazo.auditpro.appActivities.NotificationsActivity
import com.norsazo.auditpro.appActivities.ScheduleActivity
import com.norsazo.auditpro.appActivities.StartInspectionActivity
import com.norsazo.auditpro.appActivities.TeamMembersActivity
import com.norsazo.auditpro.appLevel.AuditApplication
import com.norsazo.auditpro.mainBottomNavigation.actionsFragment.ActionsFragment
import com.norsazo.auditpro.mainBottomNavigation.inspectionsFragment.InspectionsFragment
import com.norsazo.auditpro.mainBottomNavigation.moreFragment.MoreFragment
import com.norsazo.auditpro.mainBottomNavigation.overViewFragment.OverViewFragment
import com.norsazo.auditpro.schedule.ScheduleModel
import com.norsazo.auditpro.schedule.detailedSchedule.DetailedScheduleActivity
import com.norsazo.auditpro.settings.SettingsActivity
import com.norsazo.auditpro.templates.databaseRealm.Template
import com.norsazo.auditpro.utils.BASE_URL
import com.norsazo.auditpro.utils.credentialPrefs
import com.norsazo.auditpro.utils.geFirstRunPrefs
import com.norsazo.auditpro.utils.putModel
import com.norsazo.auditpro.utils.setIsFirstRun
import com.norsazo.auditpro.utils.setIsNotFirstRun
import com.elnetec.kotlinextensions.retrofit.RetrofitClient
import com.norsazo.auditpro.waitFor
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Read only so that TestServer is initialised before any screen calls it.
        TestServer.server
        // Keeps the first-run tutorial from appearing in tests that are not about it.
        app.geFirstRunPrefs().setIsNotFirstRun()
    }

    /**
     * Runs main-looper tasks posted up to two seconds ahead, not only those due now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * Returns the controller rather than the activity, so a test can recreate it.
     */
    private fun home(intent: Intent = Intent(app, HomeActivity::class.java)) =
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup()

    /**
     * Whatever fragment currently sits in fragment_holder.
     */
    private fun HomeActivity.shown() = supportFragmentManager.findFragmentById(R.id.fragment_holder)

    /**
     * Depth-first search that returns this view if it is of the type, otherwise the first match
     * among the children in order, or null if there is none.
     */
    private fun <T : View> View.find(type: Class<T>): T? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).find(type) }.firstOrNull()
        else -> null
    }

    /**
     * Sends ACTION_DOWN then ACTION_UP at the same (x, y). Each event is stamped with the current
     * uptime, so the pair reads as a tap.
     */
    private fun View.tap(x: Float, y: Float) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        val t = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(t, t, it, x, y, 0))
    }

    @Test
    fun theTabsSwitchAndTheSelectionSurvivesARestartThatSendsTheAnalyticsEvent() {
        val controller = home()
        idle()
        val nav = controller.get().findViewById<BottomNavigationView>(R.id.navigation)
        assertTrue(controller.get().shown() is OverViewFragment)
        // Each tab is selected in turn, and its fragment must be shown. The loop ends on the More
        // tab, which the recreate must keep.
        listOf(R.id.navigation_actions to ActionsFragment::class.java,
            R.id.navigation_inspections to InspectionsFragment::class.java,
            R.id.navigation_home to OverViewFragment::class.java,
            R.id.navigation_more to MoreFragment::class.java).forEach { (tab, fragment) ->
            nav.selectedItemId = tab
            idle()
            assertTrue(fragment.isInstance(controller.get().shown()))
        }
        // recreate() destroys and rebuilds the activity. The More tab must still be selected and
        // showing MoreFragment afterwards.
        controller.recreate()
        idle()
        val again = controller.get()
        assertEquals(R.id.navigation_more, again.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId)
        assertTrue(again.shown() is MoreFragment)
        // single() requires exactly one hit recorded by the tracker over the whole test, and that
        // hit's "action" must be "Testing action".
        assertEquals("Testing action", (app as AuditApplication).getDefaultTracker()!!.sentHits.single()["action"])
    }

    @Test
    fun homeOpensSettingsNotificationsTeamAndSchedulesAndExitsOnTheSecondBack() {
        // The "openSettings" extra makes the activity start SettingsActivity as it launches, so
        // that intent is the first one recorded.
        val activity = home(Intent(app, HomeActivity::class.java).putExtra("openSettings", true)).get()
        idle()
        val started = shadowOf(activity)
        val settings = started.nextStartedActivity
        started.clickMenuItem(R.id.notifications_activity)
        val notifications = started.nextStartedActivity
        // The two launches are consumed in order, and nothing else was started.
        assertNull(started.nextStartedActivity)
        activity.findViewById<View>(R.id.setupTeamBtn).performClick()
        val team = started.nextStartedActivity
        // openScheduleListener is a static on OverViewFragment and is set once the overview shows;
        // calling open() starts ScheduleActivity.
        OverViewFragment.openScheduleListener!!.open()
        val schedules = started.nextStartedActivity
        // Each recorded intent must name the expected screen and is then built, so every screen
        // must also set up from that intent.
        listOf(settings to SettingsActivity::class.java, notifications to NotificationsActivity::class.java,
            team to TeamMembersActivity::class.java, schedules to ScheduleActivity::class.java).forEach { (intent, screen) ->
            assertEquals(screen.name, intent.component!!.className)
            Robolectric.buildActivity(screen, intent).setup()
        }
        // The first back press only shows a toast; the second finishes the activity.
        activity.onBackPressed()
        assertEquals(app.getString(R.string.press_once_more_to_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theTutorialShowsOnFirstRunOnly() {
        app.geFirstRunPrefs().setIsFirstRun()
        val activity = home().get()
        idle()
        // The tutorial's TapTargetView is found in the window; the !! fails the test if it is
        // absent.
        val tutorial = activity.window.decorView.find(TapTargetView::class.java)!!
        val target = IntArray(2).also { activity.findViewById<View>(R.id.navigation_inspections).getLocationInWindow(it) }
        val item = activity.findViewById<View>(R.id.navigation_inspections)
        // Taps the centre of the Inspections tab in window coordinates, then clicks the tutorial
        // view. After that, the Inspections tab must be showing.
        tutorial.tap(target[0] + item.width / 2f, target[1] + item.height / 2f)
        tutorial.performClick()
        idle()
        assertTrue(activity.shown() is InspectionsFragment)

        // A launch after the first run shows no TapTargetView.
        app.geFirstRunPrefs().setIsNotFirstRun()
        val second = home().get()
        idle()
        assertNull(second.window.decorView.find(TapTargetView::class.java))
    }

    private fun addTeamMembers() = Robolectric.buildActivity(AddTeamMembersActivity::class.java).setup().get()

    private fun AddTeamMembersActivity.add(email: String) {
        emailInputText.setText(email)
        // The entry is added by a tap 2 px inside the field's right edge at mid-height, not by a
        // button. idle() lets the result post.
        emailInputText.tap(emailInputText.width - 2f, emailInputText.height / 2f)
        idle()
    }

    @Test
    fun membersAreInvited() {
        val email = "owner@home.test"
        TestServer.server.addAccount(email, "secret", "Ann", "Lee")
        // Signs in through AuditApi at BASE_URL and stores the answer as JSON in the credential
        // prefs, so the invite is sent under this account.
        val login = RetrofitClient.gsonInstance(app, BASE_URL)!!.create(AuditApi::class.java)
            .signInUser(email, "secret").blockingGet().body()
        app.credentialPrefs().putModel(Gson().toJson(login))
        val activity = addTeamMembers()
        activity.add("bob@home.test")
        activity.add("carol@home.test")
        val list = activity.findViewById<RecyclerView>(R.id.email_recycler)
        assertEquals(2, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<CheckBox>(R.id.checked).performClick()
        shadowOf(activity).clickMenuItem(R.id.addMembers)
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.invites_sent) }
        // Invitations are filtered by who sent them, which keeps other tests' invitations out of
        // the comparison.
        assertEquals(listOf("carol@home.test"), TestServer.server.invitations().filter { it.invitedBy() == email }.map { it.email() })
    }

    @Test
    fun aBadEmailIsRefused() {
        val activity = addTeamMembers()
        activity.add("not-an-email")
        // An invalid address puts the invalid_email error on the field and adds no row.
        assertEquals(app.getString(R.string.invalid_email), activity.emailInputText.error)
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.email_recycler).adapter!!.itemCount)
    }

    /**
     * The last ScheduleModel argument is the template query the detail screen resolves.
     */
    private fun detailedSchedule(query: String) = Robolectric.buildActivity(DetailedScheduleActivity::class.java,
        Intent(app, DetailedScheduleActivity::class.java).putExtra("detailedScheduleModel",
            ScheduleModel("Weekly", "Monday", "Ann", "Bob", "Fire safety", query))).setup().get()

    @Test
    fun theDetailedScheduleStartPassesTheTemplateQuery() {
        // Replaces all templates with one whose created_on equals the query used below.
        Realm.getDefaultInstance().executeTransaction {
            it.delete(Template::class.java)
            it.insert(Template(templateID = 71, created_on = "2026-01-02 10:00", template_name = "Fire safety"))
        }
        val activity = detailedSchedule("2026-01-02 10:00")
        assertEquals("Fire safety", activity.findViewById<TextView>(R.id.templateName).text.toString())
        activity.findViewById<View>(R.id.startInspection).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(StartInspectionActivity::class.java.name, started.component!!.className)
        // The started inspection gets the query through the "query-id" extra.
        assertEquals("2026-01-02 10:00", started.getStringExtra("query-id"))

        // A query that matches no template shows template_not_existent and starts nothing.
        val missing = detailedSchedule("no such template")
        missing.findViewById<View>(R.id.startInspection).performClick()
        assertEquals(app.getString(R.string.template_not_existent), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(missing).nextStartedActivity)
    }
}
