/*
 * Robolectric tests for the action screens: creating an action from an inspection row or on its
 * own, showing one on the detail screen, and changing its assignee through a contact picker. Each
 * test builds its activities with Robolectric, drives their views by clicks, text and switches,
 * and runs the main looper so posted work executes. It then checks either the views or the JSON
 * bodies TestServer.server keeps for "auth/saveaction". The detail and edit screens get their
 * ActionModel through intent extras, so the model also travels as a Parcelable.
 */
package com.norsazo.auditpro.actions

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.karumi.dexter.DexterActivity
import androidx.recyclerview.widget.RecyclerView
import com.norsazo.auditpro.Inspection.startInspection.fragments.inspection.InspectionFragment
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionSwitchViewHolder
import com.norsazo.auditpro.R
import com.norsazo.auditpro.TestServer
import com.norsazo.auditpro.actions.model.ActionModel
import com.norsazo.auditpro.appActivities.DetailedActionActivity
import com.norsazo.auditpro.appActivities.EditActionActivity
import com.norsazo.auditpro.appActivities.StartInspectionActivity
import com.norsazo.auditpro.createAction.CreateActionActivity
import com.norsazo.auditpro.inspection.holderAt
import com.norsazo.auditpro.inspection.logIn
import com.norsazo.auditpro.inspection.storeTemplate
import com.norsazo.auditpro.templates.models.SwitchModel
import com.norsazo.auditpro.waitFor
import java.time.Duration
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ActionsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The shared TestServer.server; its stored "auth/saveaction" bodies can already hold sends
     * from other tests, so the send tests compare counts taken before and after saving.
     */
    private val server = TestServer.server

    /**
     * Each stored body is a JSON string that Gson parses back into an ActionModel; the tests read
     * the last one as the newest send.
     */
    private fun sent() = server.stored("auth/saveaction")

    /**
     * Opens the create screen directly with "itemName" set to "Fire exit", without going through
     * an inspection.
     */
    private fun createAction() = Robolectric.buildActivity(CreateActionActivity::class.java,
        Intent(app, CreateActionActivity::class.java).putExtra("itemName", "Fire exit")).setup().get()

    @Test
    fun aValidActionIsSentFromAnInspectionRowWithItsTitlePriorityAndDueDateAndTheScreenCloses() {
        // logIn registers this account on TestServer.server and keeps its sign-in answer in the
        // credential prefs before anything is sent.
        logIn(app, "actions-send@example.com")
        // The template has one switch titled "Fire exit"; that title is what the saved action must
        // carry in linkedToItemInInspection.
        storeTemplate("t-actions-send", "Exit check", SwitchModel(title = "Fire exit"))
        // "query-id" matches the createdOn value the template was stored with.
        val inspection = Robolectric.buildActivity(StartInspectionActivity::class.java,
            Intent(app, StartInspectionActivity::class.java).putExtra("templateName", "Exit check")
                .putExtra("query-id", "t-actions-send")).setup().get()
        // goRight leaves the title page; idle() lets the page change run before the inspection
        // fragment is looked up.
        inspection.findViewById<View>(R.id.goRight).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Row 0 is the switch row; its view_action click records the start of
        // CreateActionActivity, which is then built from that recorded intent so the row's extras
        // are used.
        inspection.supportFragmentManager.fragments.first { it is InspectionFragment }.requireView()
            .findViewById<RecyclerView>(R.id.inspectionRecycler).holderAt<InspectionSwitchViewHolder>(0)
            .view_action.performClick()
        val before = sent().size
        val activity = Robolectric.buildActivity(CreateActionActivity::class.java,
            shadowOf(inspection).nextStartedActivity).setup().get()
        // Save starts disabled because the title is empty and becomes enabled once a title is
        // typed.
        val save = activity.findViewById<Button>(R.id.saveAction)
        assertFalse(save.isEnabled)
        // The padded title is sent trimmed, as the assertion on actionName expects.
        activity.findViewById<EditText>(R.id.actionTitle).setText(" Clear the exit ")
        assertTrue(save.isEnabled)
        // Priority progress 2 is sent as "Medium".
        activity.findViewById<SeekBar>(R.id.seekbarPriority).progress = 2
        // 14 days is picked first, then 7. The last pick wins, so the due date is 7 days from now.
        activity.findViewById<RadioButton>(R.id.radio14days).performClick()
        activity.findViewById<RadioButton>(R.id.radio7days).performClick()
        // The due date is switched off and back on, and the shown text must still be the value
        // that gets sent.
        activity.findViewById<SwitchCompat>(R.id.enableDueDate).isChecked = false
        activity.findViewById<SwitchCompat>(R.id.enableDueDate).isChecked = true
        // The shown due text is "dd/MM/yyyy" followed by a time. Only the part before the space is
        // compared with today plus 7 days.
        val due = activity.findViewById<TextView>(R.id.dueDate).text.toString()

        save.performClick()
        // The save completes asynchronously, so the test polls until the screen finishes instead
        // of asserting right after the click.
        waitFor { activity.isFinishing }

        assertEquals(before + 1, sent().size)
        val action = Gson().fromJson(sent().last(), ActionModel::class.java)
        assertEquals("Clear the exit", action.actionName)
        assertEquals("Medium", action.priority)
        assertEquals("Fire exit", action.linkedToItemInInspection)
        assertEquals(due, action.dueDate)
        assertEquals(DateTime.now().plusDays(7).toString("dd/MM/yyyy"), due.substringBefore(" "))
    }

    @Test
    fun aDueDateInThePastIsRefusedAndNothingIsSentWhileWithoutADueDateItGoesAsDashes() {
        logIn(app, "actions-past@example.com")
        val before = sent().size
        val activity = createAction()
        activity.findViewById<EditText>(R.id.actionTitle).setText("Fix the rail")
        activity.findViewById<RadioButton>(R.id.radioCustomDays).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val yesterday = DateTime.now().minusDays(1)
        // DatePicker months count from 0 while Joda's monthOfYear counts from 1, so March (3) is
        // passed as 2.
        dialog.findViewById<DatePicker>(R.id.datePicker)
            .updateDate(yesterday.year, yesterday.monthOfYear - 1, yesterday.dayOfMonth)
        dialog.findViewById<Button>(R.id.submit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val save = activity.findViewById<Button>(R.id.saveAction)

        save.performClick()
        assertEquals(app.getString(R.string.no_task_in_the_past), ShadowToast.getTextOfLatestToast())
        // Real time passes and the looper is drained, which gives any stray send a chance to reach
        // the server before the test asserts that nothing arrived.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before, sent().size)
        assertFalse(activity.isFinishing)

        // With the due date off, the same title saves, and dueDate is sent as "---".
        activity.findViewById<SwitchCompat>(R.id.enableDueDate).isChecked = false
        save.performClick()
        waitFor { activity.isFinishing }
        assertEquals(before + 1, sent().size)
        assertEquals("---", Gson().fromJson(sent().last(), ActionModel::class.java).dueDate)
    }

    @Test
    fun theDetailScreenShowsTheGivenActionItsStatusChangeAndOpensTheEditScreen() {
        // Status "Done" must come up already selected in the status spinner.
        val model = ActionModel(actionName = "Replace the bulb", creator = "Ann Lee", asignee = "Bob",
            priority = "High", dueDate = "01/02/2030 10:00:00", linkedToInspection = "Site walk",
            status = "Done")
        val activity = Robolectric.buildActivity(DetailedActionActivity::class.java,
            Intent(app, DetailedActionActivity::class.java).putExtra("actionModel", model)).setup().get()
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        assertEquals("Replace the bulb", text(R.id.actionName))
        assertEquals("Ann Lee", text(R.id.creator))
        assertEquals("01/02/2030 10:00:00", text(R.id.dueDate))
        assertEquals("Bob", text(R.id.asignee))
        assertEquals("High", text(R.id.priorityTextHolder))
        assertEquals("Site walk", text(R.id.inspectionName))
        val spinner = activity.findViewById<Spinner>(R.id.actionStatus)
        assertEquals("Done", spinner.selectedItem)

        // Index 3 of the spinner's entries is "Can't do". idleFor lets the selection listener run
        // before the background is checked.
        spinner.setSelection(3)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals("Can't do", spinner.selectedItem)
        // The spinner's new background colour is compared with the colour of the
        // rounded_spinner_cant_do drawable.
        val cantDo = app.getDrawable(R.drawable.rounded_spinner_cant_do) as GradientDrawable
        assertEquals(cantDo.color?.defaultColor, (spinner.background as GradientDrawable).color?.defaultColor)

        // The edit menu item starts EditActionActivity for a result. Its "leModel" extra already
        // carries the changed status "Can't do".
        shadowOf(activity).clickMenuItem(R.id.editAction)
        val edit = shadowOf(activity).nextStartedActivityForResult
        assertEquals(EditActionActivity::class.java.name, edit.intent.component?.className)
        assertEquals("Replace the bulb" to "Can't do", edit.intent.getParcelableExtra<ActionModel>("leModel")!!.let { it.actionName to it.status })
    }

    /** A contacts provider holding one contact, for the edit screen's contact picker. */
    class OneContactProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores the uri, projection and selection, and answers every query with one row whose
         * DISPLAY_NAME is "Jane Roe".
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                           selectionArgs: Array<out String>?, sortOrder: String?) =
            MatrixCursor(arrayOf(ContactsContract.Contacts.DISPLAY_NAME)).apply { addRow(arrayOf("Jane Roe")) }
        /**
         * Every write and type lookup does nothing and returns null or 0.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    @Test
    fun theEditScreensAssigneeComesFromAPickedContact() {
        // Registering under ContactsContract.AUTHORITY sends this test's contact queries to
        // OneContactProvider.
        Robolectric.buildContentProvider(OneContactProvider::class.java).create(ContactsContract.AUTHORITY)
        // READ_CONTACTS is granted up front, so the permission request passes without a prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS)
        val model = ActionModel(actionName = "Replace the bulb", asignee = "Bob", priority = "Low")
        val activity = Robolectric.buildActivity(EditActionActivity::class.java,
            Intent(app, EditActionActivity::class.java).putExtra("leModel", model)).setup().get()
        assertEquals("Bob", activity.findViewById<TextView>(R.id.asignee).text.toString())

        // The click first starts Dexter's permission activity. Building it lets Dexter deliver its
        // answer, after which the edit screen starts the contact pick.
        activity.findViewById<TextView>(R.id.changeAssignee).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dexter = shadowOf(app).nextStartedActivity
        Robolectric.buildActivity(DexterActivity::class.java, dexter).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE, pick.type)
        // Robolectric writes a component into the recorded implicit intent; as sent it has none.
        pick.component = null

        // The contact id is not checked, because OneContactProvider answers every query the same
        // way.
        val contact = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7")
        // Returns RESULT_OK with the contact uri as data. The screen resolves it to the provider's
        // display name and shows it as the assignee.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(contact))
        assertEquals("Jane Roe", activity.findViewById<TextView>(R.id.asignee).text.toString())
    }
}
