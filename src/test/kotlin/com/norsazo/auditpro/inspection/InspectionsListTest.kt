/*
 * Robolectric tests for the In progress & complete page (InProgressAndComplete) and the flows
 * started from its rows: sorting, searching, multi-select delete, the report and continue sheets,
 * continuing and completing an inspection, and downloading inspections from the server. Each test
 * starts with an empty Realm and stores its own Inspection records, or seeds remote ones on
 * TestServer.server. openList hosts the fragment in a bare AppCompatActivity and waits until the
 * fragment replaces its adapter, taking that as the sign that the download has answered. Tests
 * check both the adapter's list, through names(), and the records in Realm, through
 * storedInspections().
 */
package com.norsazo.auditpro.inspection

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.Chronometer
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.norsazo.auditpro.Inspection.adapter.InspectionAdapterX
import com.norsazo.auditpro.Inspection.continueInspection.ContinueInspectionFragment
import com.norsazo.auditpro.Inspection.database.Inspection
import com.norsazo.auditpro.Inspection.fragments.InProgressAndComplete
import com.norsazo.auditpro.Inspection.startInspection.fragments.titlePage.TitlePageFragment
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionSliderViewHolder
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionTextViewHolder
import com.norsazo.auditpro.R
import com.norsazo.auditpro.TestServer
import com.norsazo.auditpro.appActivities.ContinueInspectionActivity
import com.norsazo.auditpro.bottomSheetDialogs.reportBottomSheetDialog.continueInspection.ContinueInspectionBottomSheetDialog
import com.norsazo.auditpro.bottomSheetDialogs.reportBottomSheetDialog.viewReport.ViewReportBottomSheetDialog
import com.norsazo.auditpro.templates.createTemplate.createTemplateListHelper.ListHelper
import com.norsazo.auditpro.templates.helpers.KeyHelper
import com.norsazo.auditpro.templates.models.SliderModel
import com.norsazo.auditpro.templates.models.TextModel
import com.norsazo.auditpro.utils.executeTransaction
import com.norsazo.auditpro.waitFor
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class InspectionsListTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestServer.server
        // Each test sees only the records it stores itself.
        clearRealm()
    }

    /**
     * Each record gets the next inspectionID from KeyHelper. conducted_for is always "00:03",
     * which the timer check reads as 3 seconds. completed_on is set only when the status is
     * "Complete".
     */
    private fun storeInspection(name: String, template: String, status: String, conducted: String, vararg fields: Any) {
        executeTransaction { realm ->
            val inspection = realm.createObject(Inspection::class.java, KeyHelper(Inspection::class.java).getIds(realm, "inspectionID").nextID)
            ListHelper.createInspectionList(arrayListOf(*fields), inspection)
            inspection.inspection_name = name
            inspection.templateNameUsed = template
            inspection.completionStatus = status
            inspection.conducted_on = conducted
            inspection.conducted_for = "00:03"
            if (status == "Complete") inspection.completed_on = conducted
        }
    }

    /** The In progress & complete page, after the inspections download has answered. */
    private fun openList(): Pair<AppCompatActivity, InProgressAndComplete> {
        val fragment = InProgressAndComplete()
        val activity = hostFragment(fragment)
        val first = fragment.rows().adapter
        // Relies on the fragment installing a new adapter once the download answers. The first
        // adapter is compared by identity (!==), not by content.
        waitFor { fragment.rows().adapter !== first }
        return activity to fragment
    }

    private fun InProgressAndComplete.rows(): RecyclerView = requireView().findViewById(R.id.recycler_templates_in_progress_completed)

    /**
     * Names in the adapter's current list order, which is the order the rows show.
     */
    private fun InProgressAndComplete.names() = (rows().adapter as InspectionAdapterX).list.map { it.inspection_name }

    /**
     * Builds a fresh MenuBuilder and runs the fragment's create and prepare callbacks, so its
     * items and the SearchView exist without a toolbar.
     */
    private fun InProgressAndComplete.menu(activity: AppCompatActivity) = MenuBuilder(activity).also {
        onCreateOptionsMenu(it, activity.menuInflater)
        onPrepareOptionsMenu(it)
    }

    @Test
    fun storedInspectionsAreListedSortedWithSections() {
        storeInspection("Gate 1", "gate", "Incomplete", "10/03/2024 09:00:00")
        storeInspection("Roof 1", "alpha roof", "Complete", "12/03/2024 09:00:00")
        storeInspection("Dock 1", "dock", "Complete", "13/03/2024 09:00:00")
        val (activity, list) = openList()
        // The default order follows ascending template name: "alpha roof", then "dock", then
        // "gate".
        assertEquals(listOf("Roof 1", "Dock 1", "Gate 1"), list.names())

        // lastConducted puts the newest conducted_on first: Dock 1, then Roof 1, then Gate 1.
        list.onOptionsItemSelected(list.menu(activity).findItem(R.id.lastConducted))
        assertEquals(listOf("Dock 1", "Roof 1", "Gate 1"), list.names())
        // Stepping the fragment down to STARTED and back to RESUMED pauses and resumes it, and the
        // chosen order must survive that.
        activity.supportFragmentManager.beginTransaction().setMaxLifecycle(list, Lifecycle.State.STARTED).commitNow()
        activity.supportFragmentManager.beginTransaction().setMaxLifecycle(list, Lifecycle.State.RESUMED).commitNow()
        assertEquals(listOf("Dock 1", "Roof 1", "Gate 1"), list.names())

        list.onOptionsItemSelected(list.menu(activity).findItem(R.id.sortByIncomplete))
        shadowOf(Looper.getMainLooper()).idle()
        val rows = list.rows()
        rows.holderAt<RecyclerView.ViewHolder>(0)
        // A row starts a section when the layout manager gives it a top decoration. [true, false,
        // true] means rows 0–1 form one section and row 2 another, with Gate 1 alone in the
        // second.
        val sectionStarts = (0 until rows.childCount).map { rows.layoutManager!!.getTopDecorationHeight(rows.getChildAt(it)) > 0 }
        assertEquals(listOf(true, false, true), sectionStarts)
        assertEquals("Gate 1", list.names()[2])
    }

    @Test
    fun searchFiltersByName() {
        storeInspection("Pump north", "pumps", "Complete", "")
        storeInspection("Pump south", "pumps", "Incomplete", "")
        storeInspection("Fence east", "fences", "Incomplete", "")
        val (activity, list) = openList()

        (list.menu(activity).findItem(R.id.searchItems).actionView as SearchView).setQuery("PUMP", false)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(setOf("Pump north", "Pump south"), list.names().toSet())
    }

    @Test
    fun deletingRemovesTheChosenInspections() {
        storeInspection("Keep me", "a", "Incomplete", "")
        storeInspection("Drop one", "b", "Incomplete", "")
        storeInspection("Drop two", "c", "Complete", "")
        val (activity, list) = openList()
        val rows = list.rows()

        // A long click on row 1 starts selection and a click on row 2 adds to it. With templates
        // a, b and c, those rows are "Drop one" and "Drop two".
        rows.holderAt<RecyclerView.ViewHolder>(1).itemView.performLongClick()
        rows.holderAt<RecyclerView.ViewHolder>(2).itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The delete control is looked up from the window's decor view, not from the fragment's
        // view.
        activity.window.decorView.findViewById<View>(R.id.deleteInProgress).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The deletion must reach Realm and the shown list alike.
        assertEquals(listOf("Keep me"), storedInspections().map { it.inspection_name })
        assertEquals(listOf("Keep me"), list.names())
    }

    @Test
    fun sheetsArchiveAndRefuseEditingWhenLocked() {
        // "lock_exporting_options" on makes the report sheet refuse editing.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("lock_exporting_options", true).commit()
        storeInspection("Done one", "a", "Complete", "")
        storeInspection("Open one", "b", "Incomplete", "")
        val (activity, list) = openList()

        // Row 0 is the complete "Done one", so its click opens ViewReportBottomSheetDialog. Edit
        // shows modifications_disabled and starts nothing.
        list.rows().holderAt<RecyclerView.ViewHolder>(0).itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val report = activity.supportFragmentManager.fragments.filterIsInstance<ViewReportBottomSheetDialog>().single()
        report.requireView().findViewById<TextView>(R.id.editInspection).performClick()
        assertEquals(app.getString(R.string.modifications_disabled), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)

        // Row 1 is the incomplete "Open one", which opens the continue sheet. Archiving and
        // confirming removes it from Realm and from the list.
        list.rows().holderAt<RecyclerView.ViewHolder>(1).itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ContinueInspectionBottomSheetDialog>().single()
        sheet.requireView().findViewById<TextView>(R.id.archiveInspection).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Done one"), storedInspections().map { it.inspection_name })
        assertEquals(listOf("Done one"), list.names())
    }

    /** Continues the list's first (incomplete) row through its sheet. */
    private fun continueFirstRow(): ActivityController<ContinueInspectionActivity> {
        val (activity, list) = openList()
        list.rows().holderAt<RecyclerView.ViewHolder>(0).itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ContinueInspectionBottomSheetDialog>().single()
        sheet.requireView().findViewById<TextView>(R.id.continueInspection).performClick()
        val cont = Robolectric.buildActivity(ContinueInspectionActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return cont
    }

    @Test
    fun continuingShowsAndSavesTheTitlePageAndAnAnswerToTheSameRecordThenCompletesIt() {
        // nanoTime keeps the email apart from accounts made by other tests.
        logIn(app, "continuer${System.nanoTime()}@example.com")
        storeInspection("Boiler 1", "boilers", "Incomplete", "10/03/2024 09:00:00", TextModel(title = "Pressure", enteredText = "2 bar"),
            SliderModel(title = "Wear", minimum = "100", maximum = "200", increment = "10", sliderValue = "140"))
        // storeInspection does not set the title-page fields, so they are written afterwards in a
        // separate transaction.
        executeTransaction { it.where(Inspection::class.java).findFirst()!!.apply {
            prepared_by = "Bo Ray"; preparation_date = "09/03/2024 08:00:00"; inspection_location = "Plant 2" } }
        val id = storedInspections().single().inspectionID
        val screen = continueFirstRow()
        val cont = screen.get()
        val timer = cont.findViewById<Chronometer>(R.id.timerTextHolder)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        screen.leaveTwiceUnlockedThenLocked(app)
        assertEquals(3 + 2 + 20, (SystemClock.elapsedRealtime() - timer.base) / 1000) // seeded 00:03, 2 s on screen, 20 s away locked
        val title = cont.supportFragmentManager.fragments.first { it is TitlePageFragment }.requireView()
        // The asserts show the order: dateConduction holds preparation_date, editTextBarcode holds
        // prepared_by and editTextLocation holds inspection_location.
        val fields = listOf(R.id.dateConduction, R.id.editTextBarcode, R.id.editTextLocation).map { title.findViewById<EditText>(it) }
        assertEquals(listOf("09/03/2024 08:00:00", "Bo Ray", "Plant 2"), fields.map { it.text.toString() })
        fields[2].setText("Plant 3")
        cont.findViewById<View>(R.id.goRight).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = cont.supportFragmentManager.fragments.first { it is ContinueInspectionFragment }
                .requireView().findViewById<RecyclerView>(R.id.inspectionRecycler)
        val text = rows.holderAt<InspectionTextViewHolder>(0).editTextText
        assertEquals("2 bar", text.text.toString())
        // The slider's progress is 40, which equals sliderValue 140 minus minimum 100.
        assertEquals(40, rows.holderAt<InspectionSliderViewHolder>(1).seekBar.progress)
        text.setText("3 bar")
        shadowOf(cont).clickMenuItem(R.id.saveAsInProgress)

        // Saving as in progress must update the same record (same inspectionID) and keep it
        // "Incomplete". The name ends with " Ann", the logged-in account's first name.
        var stored = storedInspections().single()
        assertEquals(id, stored.inspectionID)
        assertEquals("3 bar", stored.listOfTexts[0]!!.enteredText)
        assertEquals("Incomplete", stored.completionStatus)
        assertEquals(listOf("09/03/2024 08:00:00", "Bo Ray", "Plant 3"), listOf(stored.preparation_date, stored.prepared_by, stored.inspection_location))
        assertTrue(stored.inspection_name.endsWith(" Ann"))

        // Continues the same row again from a new list and marks it complete; completed_on must
        // start with today's date.
        shadowOf(continueFirstRow().get()).clickMenuItem(R.id.markitAsComplete)
        stored = storedInspections().single()
        assertEquals("Complete", stored.completionStatus)
        assertEquals(DateTime.now().toString("dd/MM/yyyy"), stored.completed_on.substringBefore(" "))
    }

    @Test
    fun inspectionsOnTheServerAreDownloadedOnceWithEveryAnswerByTheirAccountOnly() {
        val email = "lister${System.nanoTime()}@example.com"
        logIn(app, email)
        // Seeds one inspection JSON under this account for "auth/saveinspections"; trimMargin
        // strips the leading "|" from each line.
        TestServer.server.seed("auth/saveinspections", email, """{"inspection_name":"Remote walk ${System.nanoTime()}","templateNameUsed":"remote",
            |"completionStatus":"Complete","conducted_on":"01/03/2024 10:00:00","prepared_by":"Bo Ray","preparation_date":"01/03/2024 09:00:00",
            |"listOfTexts":[{"title":"Notes","enteredText":"fine"}],"listOfQuestions":[{"title":"Safe?","chosenResponse":"Yes","buttonID":1}],
            |"listOfMedias":[{"title":"Photo","imageMedia":"content://media/1"}],"listOfSignatures":[{"title":"Sign","nameOfSignee":"Cy Dee"}],
            |"listOfMultiChoices":[{"title":"Parts","selectedResponses":[{"isSelected":true,"text":"Valve"}]}],
            |"positionList":[{"positionInList":0,"listFrom":"TextList","idQuery":"q1"}]}""".trimMargin())
        val (_, list) = openList()
        val remote = storedInspections().filter { it.inspection_name.startsWith("Remote walk") }
        assertEquals(1, remote.size)
        with(remote[0]) {
            // Every nested list in the seed — texts, questions with their buttonID, media,
            // signatures and multi-choice responses — must come through into Realm.
            assertEquals(listOf("fine", "01/03/2024 10:00:00", "Bo Ray", "01/03/2024 09:00:00", "Yes", 1, "content://media/1", "Cy Dee", "Valve"),
                listOf(listOfTexts[0]!!.enteredText, conducted_on, prepared_by, preparation_date, listOfQuestions[0]!!.chosenResponse,
                    listOfQuestions[0]!!.buttonID, listOfMedias[0]!!.imageMedia, listOfSignatures[0]!!.nameOfSignee,
                    listOfMultiChoices[0]!!.selectedResponses[0]!!.text))
        }
        assert(list.names().contains(remote[0].inspection_name))

        // A second download must not store the same inspection twice.
        openList()
        assertEquals(1, storedInspections().count { it.inspection_name == remote[0].inspection_name })

        // After clearing Realm and logging in as a new account, nothing is downloaded, because the
        // seeded inspection belongs to the first account.
        clearRealm()
        logIn(app, "other${System.nanoTime()}@example.com")
        openList()
        assertEquals(emptyList<String>(), storedInspections().map { it.inspection_name })
    }
}
