package com.norsazo.auditpro.inspection

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.SearchView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.norsazo.auditpro.Inspection.adapter.InspectionAdapterX
import com.norsazo.auditpro.Inspection.continueInspection.ContinueInspectionFragment
import com.norsazo.auditpro.Inspection.database.Inspection
import com.norsazo.auditpro.Inspection.fragments.InProgressAndComplete
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionTextViewHolder
import com.norsazo.auditpro.R
import com.norsazo.auditpro.TestServer
import com.norsazo.auditpro.appActivities.ContinueInspectionActivity
import com.norsazo.auditpro.bottomSheetDialogs.reportBottomSheetDialog.continueInspection.ContinueInspectionBottomSheetDialog
import com.norsazo.auditpro.bottomSheetDialogs.reportBottomSheetDialog.viewReport.ViewReportBottomSheetDialog
import com.norsazo.auditpro.templates.createTemplate.createTemplateListHelper.ListHelper
import com.norsazo.auditpro.templates.helpers.KeyHelper
import com.norsazo.auditpro.templates.models.TextModel
import com.norsazo.auditpro.utils.executeTransaction
import com.norsazo.auditpro.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class InspectionsListTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestServer.server
        clearRealm()
    }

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
        waitFor { fragment.rows().adapter !== first }
        return activity to fragment
    }

    private fun InProgressAndComplete.rows(): RecyclerView = requireView().findViewById(R.id.recycler_templates_in_progress_completed)

    private fun InProgressAndComplete.names() = (rows().adapter as InspectionAdapterX).list.map { it.inspection_name }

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
        assertEquals(listOf("Roof 1", "Dock 1", "Gate 1"), list.names())

        list.onOptionsItemSelected(list.menu(activity).findItem(R.id.lastConducted))
        assertEquals(listOf("Dock 1", "Roof 1", "Gate 1"), list.names())

        list.onOptionsItemSelected(list.menu(activity).findItem(R.id.sortByIncomplete))
        shadowOf(Looper.getMainLooper()).idle()
        val rows = list.rows()
        rows.holderAt<RecyclerView.ViewHolder>(0)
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

        rows.holderAt<RecyclerView.ViewHolder>(1).itemView.performLongClick()
        rows.holderAt<RecyclerView.ViewHolder>(2).itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.window.decorView.findViewById<View>(R.id.deleteInProgress).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Keep me"), storedInspections().map { it.inspection_name })
        assertEquals(listOf("Keep me"), list.names())
    }

    @Test
    fun sheetsArchiveAndRefuseEditingWhenLocked() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("lock_exporting_options", true).commit()
        storeInspection("Done one", "a", "Complete", "")
        storeInspection("Open one", "b", "Incomplete", "")
        val (activity, list) = openList()

        list.rows().holderAt<RecyclerView.ViewHolder>(0).itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val report = activity.supportFragmentManager.fragments.filterIsInstance<ViewReportBottomSheetDialog>().single()
        report.requireView().findViewById<TextView>(R.id.editInspection).performClick()
        assertEquals(app.getString(R.string.modifications_disabled), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)

        list.rows().holderAt<RecyclerView.ViewHolder>(1).itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ContinueInspectionBottomSheetDialog>().single()
        sheet.requireView().findViewById<TextView>(R.id.archiveInspection).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Done one"), storedInspections().map { it.inspection_name })
        assertEquals(listOf("Done one"), list.names())
    }

    @Test
    fun continuingChangesAnAnswerAndSavesItToTheSameRecord() {
        storeInspection("Boiler 1", "boilers", "Incomplete", "10/03/2024 09:00:00", TextModel(title = "Pressure", enteredText = "2 bar"))
        val id = storedInspections().single().inspectionID
        val (activity, list) = openList()

        list.rows().holderAt<RecyclerView.ViewHolder>(0).itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ContinueInspectionBottomSheetDialog>().single()
        sheet.requireView().findViewById<TextView>(R.id.continueInspection).performClick()
        val cont = Robolectric.buildActivity(ContinueInspectionActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        cont.findViewById<View>(R.id.goRight).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = cont.supportFragmentManager.fragments.first { it is ContinueInspectionFragment }
                .requireView().findViewById<RecyclerView>(R.id.inspectionRecycler)
        val text = rows.holderAt<InspectionTextViewHolder>(0).editTextText
        assertEquals("2 bar", text.text.toString())
        text.setText("3 bar")
        shadowOf(cont).clickMenuItem(R.id.saveAsInProgress)

        val stored = storedInspections().single()
        assertEquals(id, stored.inspectionID)
        assertEquals("3 bar", stored.listOfTexts[0]!!.enteredText)
        assertEquals("Incomplete", stored.completionStatus)
    }

    @Test
    fun inspectionsOnTheServerAreDownloadedOnce() {
        logIn(app, "lister${System.nanoTime()}@example.com")
        TestServer.server.seed("auth/saveinspections", """{"inspection_name":"Remote walk ${System.nanoTime()}","templateNameUsed":"remote",
            |"completionStatus":"Complete","listOfTexts":[{"title":"Notes","enteredText":"fine"}],
            |"positionList":[{"positionInList":0,"listFrom":"TextList","idQuery":"q1"}]}""".trimMargin())
        val (_, list) = openList()
        val remote = storedInspections().filter { it.inspection_name.startsWith("Remote walk") }
        assertEquals(1, remote.size)
        assertEquals("fine", remote[0].listOfTexts[0]!!.enteredText)
        assert(list.names().contains(remote[0].inspection_name))

        openList()
        assertEquals(1, storedInspections().count { it.inspection_name == remote[0].inspection_name })
    }
}
