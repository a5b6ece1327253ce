/*
 * Drives the inspection screen under Robolectric. Each test stores a template, starts
 * StartInspectionActivity through the start sheet's button, fills rows on the inspection page or
 * fields on the title page, then picks a menu item. It then checks what was kept in the local
 * store and, where relevant, what reached the test server. The private helpers share the `screen`
 * controller, which startFromSheet sets, and inspectionRows, titlePage and scanInto act on the
 * activity it returns, so startFromSheet must run first. The tests idle the main looper after
 * clicks so that posted UI work, fragment transactions and dialogs settle before the next
 * assertion reads them.
 */
package com.norsazo.auditpro.inspection

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import android.widget.TimePicker
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.norsazo.auditpro.Inspection.startInspection.fragments.inspection.InspectionFragment
import com.norsazo.auditpro.Inspection.startInspection.fragments.titlePage.TitlePageFragment
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionCheckBoxViewHolder
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionMultiChoiceViewHolder
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionQuestionViewHolder
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionSingleLineTextViewHolder
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionSliderViewHolder
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionSwitchViewHolder
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionTextViewHolder
import com.norsazo.auditpro.R
import com.norsazo.auditpro.TestServer
import com.norsazo.auditpro.appActivities.StartInspectionActivity
import com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.multiChoiceInspectionSelection.MultiChoiceBottomSheetDialog
import com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.multiChoiceInspectionSelection.adapter.MultiChoiceViewHolder
import com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.singleChoiceInspectionSelection.SingleChoiceBottomSheetDialog
import com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.singleChoiceInspectionSelection.adapter.SingleChoiceViewHolder
import com.norsazo.auditpro.bottomSheetDialogs.startInspectionBottomSheet.StartInspectionBottomSheetDialog
import com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB
import com.norsazo.auditpro.responses.choiceMultiChoice.model.ChoiceResponseModel
import com.norsazo.auditpro.templates.models.CheckBoxModel
import com.norsazo.auditpro.templates.models.MultiChoiceModel
import com.norsazo.auditpro.templates.models.QuestionModel
import com.norsazo.auditpro.templates.models.SliderModel
import com.norsazo.auditpro.templates.models.SwitchModel
import com.norsazo.auditpro.templates.models.TextModel
import com.norsazo.auditpro.templates.models.TextSingleLineModel
import com.norsazo.auditpro.utils.activityHelpers.barcodeHandling.BarcodeHandleActivity
import com.norsazo.auditpro.utils.executeTransaction
import com.norsazo.auditpro.waitFor
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartInspectionTest {

    /**
     * The Robolectric application, used here for preferences, strings, colors and permission
     * grants.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Tests read the size of the server's stored list before acting and then wait for one more
     * entry, so entries left by earlier tests do not affect the checks.
     */
    private val server = TestServer.server
    /**
     * Set by startFromSheet; tests that move the activity through its lifecycle use this
     * controller after the activity has started.
     */
    private lateinit var screen: ActivityController<StartInspectionActivity>

    @Before
    fun setUp() {
        clearRealm()
        // System.nanoTime() makes a new address for each test, so no two tests log in with the
        // same account name.
        logIn(app, "inspector${System.nanoTime()}@example.com")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA) // the scanners ask for it
    }

    /** Templates tab → a template → its start sheet (with the arguments TemplatesFragment gives it) → startInspection. */
    private fun startFromSheet(createdOn: String, name: String): StartInspectionActivity {
        // The sheet needs a hosting activity with a fragment manager; the empty Fragment only
        // provides that host.
        val host = hostFragment(Fragment())
        val sheet = StartInspectionBottomSheetDialog()
        // Tests pass the same id they gave storeTemplate as createdOn, under the "created" key,
        // together with the template name.
        sheet.arguments = bundleOf("name" to name, "created" to createdOn)
        sheet.show(host.supportFragmentManager, "")
        // The looper is idled so the dialog's view exists before requireView is called; otherwise
        // requireView throws.
        shadowOf(Looper.getMainLooper()).idle()
        sheet.requireView().findViewById<Button>(R.id.startInspection).performClick()
        // The button only records a start request on the host. That intent is replayed into a real
        // controller so its extras reach the new activity.
        screen = Robolectric.buildActivity(StartInspectionActivity::class.java, shadowOf(host).nextStartedActivity)
        val activity = screen.setup().get()
        // Idling after setup lets the activity's fragments attach, which titlePage and
        // inspectionRows look up.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * This moves from the first section to the second, where InspectionFragment holds the rows.
     * Call it once per activity, because timerAndPagesFollowTheSettingsAndTheArrows shows that
     * goRight is disabled on section 2.
     */
    private fun StartInspectionActivity.inspectionRows(): RecyclerView {
        findViewById<View>(R.id.goRight).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // first{} throws NoSuchElementException if the fragment has not been added yet, which is
        // why the looper is idled just before.
        val fragment = supportFragmentManager.fragments.first { it is InspectionFragment }
        return fragment.requireView().findViewById(R.id.inspectionRecycler)
    }

    /**
     * This is valid right after startFromSheet, while the title page fragment is still attached.
     */
    private fun StartInspectionActivity.titlePage(): View =
        supportFragmentManager.fragments.first { it is TitlePageFragment }.requireView()

    /** Taps the scan icon at the right end of [field] and has the scanner that BarcodeHandleActivity starts read [code]. */
    private fun StartInspectionActivity.scanInto(field: EditText, code: String) {
        val time = SystemClock.uptimeMillis()
        // Only an ACTION_UP is sent, with equal down and event times. x = width - 2 lands two
        // pixels inside the right edge, where the scan icon sits, and y is the vertical middle.
        field.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, field.width - 2f, field.height / 2f, 0))
        // The touch starts BarcodeHandleActivity from this activity; building it from that intent
        // runs the scanner bridge as the app would.
        val scan = Robolectric.buildActivity(BarcodeHandleActivity::class.java, shadowOf(this).nextStartedActivity).setup().get()
        // The real scanner never runs. Its start request is answered directly with RESULT_OK and
        // the code under the SCAN_RESULT extra.
        shadowOf(scan).receiveResult(shadowOf(scan).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", code))
    }

    @Test
    fun answersOfSeveralFieldTypesAreStoredInProgressAndSent() {
        // Rows appear in the order given here, so indices 0 to 6 below match these models one to
        // one. The slider runs from 10 to 50.
        storeTemplate("t-fields", "Pump check", TextModel(title = "Notes"), CheckBoxModel(title = "Guard on"),
                QuestionModel(title = "Leak free?", chosenButtonType = 0), SwitchModel(title = "Running"),
                TextSingleLineModel(title = "Contact", format = "Email"), TextSingleLineModel(title = "Owner", format = "People"),
                SliderModel(title = "Wear", minimum = "10", maximum = "50"))
        // This is the count before the test acts; the upload check at the end waits for exactly
        // one more.
        val sentBefore = server.stored("auth/saveinspections").size
        val activity = startFromSheet("t-fields", "Pump check")
        val rows = activity.inspectionRows()

        activity.scanInto(rows.holderAt<InspectionTextViewHolder>(0).editTextText, "Seal worn")
        rows.holderAt<InspectionCheckBoxViewHolder>(1).theCheckBox.performClick()
        // Clicking the radio button at index 1 is expected to store the answer "No", as checked on
        // the stored question below.
        rows.holderAt<InspectionQuestionViewHolder>(2).radioGroup.getChildAt(1).performClick()
        rows.holderAt<InspectionSwitchViewHolder>(3).switchButton.performClick()
        // Rows 4 and 5 are both single-line text fields. Only the first gets scanned text, so the
        // stored list reads [scanned text, ""] in row order.
        val singles = listOf(4, 5).map { rows.holderAt<InspectionSingleLineTextViewHolder>(it).editTextSingleLine }
        activity.scanInto(singles[0], "ann@example.com")
        assertEquals("ann@example.com", singles[0].text.toString())
        // Only the input class is compared, with flags masked off. Both the Email and the People
        // formats must keep plain text input.
        singles.forEach { assertEquals(InputType.TYPE_CLASS_TEXT, it.inputType and InputType.TYPE_MASK_CLASS) }
        // With the slider's minimum at 10 and maximum at 50, moving the bar to its max is expected
        // to store "50", the template maximum, rather than the raw bar value.
        rows.holderAt<InspectionSliderViewHolder>(6).seekBar.apply { progress = max }
        // The store is read right after this call without idling, so the in-progress save is
        // expected to happen during the click. The upload is awaited separately.
        shadowOf(activity).clickMenuItem(R.id.saveAsInProgress)

        // single() fails if nothing was stored or if more than one inspection was stored.
        val stored = storedInspections().single()
        assertEquals("Incomplete", stored.completionStatus)
        assertEquals("Pump check", stored.templateNameUsed)
        assertEquals("Seal worn", stored.listOfTexts[0]!!.enteredText)
        assertEquals(listOf("ann@example.com", ""), stored.listOfSingleTexts.map { it.insertedTextForFormat })
        assertEquals("50", stored.listOfSliders[0]!!.sliderValue)
        assertTrue(stored.listOfCheckBoxes[0]!!.isChecked)
        assertEquals("No", stored.listOfQuestions[0]!!.chosenResponse)
        assertTrue(stored.listOfSwitches[0]!!.isSwitchEnabled)
        assertTrue(activity.isFinishing)
        // The upload is not synchronous with the save, so the test polls until the server has one
        // more request.
        waitFor { server.stored("auth/saveinspections").size == sentBefore + 1 }
        val sent = server.stored("auth/saveinspections").last()
        // The request body is passed as the failure message, so a failing run shows the JSON that
        // was actually sent.
        assertTrue(sent, sent.contains("\"enteredText\":\"Seal worn\"") && sent.contains("\"chosenResponse\":\"No\""))
    }

    @Test
    fun titlePageValuesAndTimerAreStored() {
        storeTemplate("t-title", "Dock check", TextModel(title = "Notes"))
        val activity = startFromSheet("t-title", "Dock check")
        val page = activity.titlePage()

        page.findViewById<View>(R.id.addDateTime).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // DatePicker months are zero-based, so month 2 appears as 03 in the stored text, after the
        // day.
        dialog.findViewById<DatePicker>(R.id.datePicker).updateDate(2024, 2, 5)
        // Hour and minute are fixed, but the seconds come from the clock, so the check below uses
        // startsWith instead of equality.
        dialog.findViewById<TimePicker>(R.id.timePicker).apply { hour = 14; minute = 5 }
        dialog.findViewById<Button>(R.id.submit).performClick()
        page.findViewById<EditText>(R.id.editTextLocation).setText("Dock 4")
        // The title page's barcode button starts a scanner for result directly from the activity.
        // Here that request is answered by hand with a SCAN_RESULT extra, whose value lands in
        // prepared_by.
        page.findViewById<View>(R.id.addBarcode).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("SCAN_RESULT", "Bo Ek"))
        activity.window.decorView.dispatchWindowVisibilityChanged(View.VISIBLE) // the timer runs while its window is shown
        // This advances three seconds of looper time so the timer has ticks to count before the
        // activity is paused and resumed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        screen.leaveTwiceUnlockedThenLocked(app)
        shadowOf(activity).clickMenuItem(R.id.saveAsInProgress)

        val stored = storedInspections().single()
        // The stored date text is passed as the failure message so a wrong format shows up in the
        // report.
        assertTrue(stored.preparation_date, stored.preparation_date.startsWith("05/03/2024 14:05:"))
        assertEquals("Dock 4", stored.inspection_location)
        assertEquals("Bo Ek", stored.prepared_by)
        // conducted_for is matched with a pattern, so a small spread of timer readings passes.
        assertTrue(stored.conducted_for, stored.conducted_for.matches(Regex("00:2[2-4]")))
    }

    @Test
    fun completingWithAnEmptyMandatoryFieldStoresNothingAndMarksIt() {
        storeTemplate("t-mand", "Roof check", TextModel(title = "Damage", mandatory = true))
        val activity = startFromSheet("t-mand", "Roof check")
        val row = activity.inspectionRows().holderAt<InspectionTextViewHolder>(0)

        // Completing while the mandatory text is still empty must neither store nor close the
        // screen.
        shadowOf(activity).clickMenuItem(R.id.markitAsComplete)

        // The looper is idled so the posted warning is in the view tree before showsText searches
        // it.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(storedInspections().isEmpty())
        // The row's mandatory label is recolored with mandatory_color to point at the missing
        // field.
        assertEquals(ContextCompat.getColor(app, R.color.mandatory_color), row.mandatory.currentTextColor)
        // The message is found by walking the whole decor view tree, so the check does not depend
        // on which view shows it.
        assertTrue(activity.window.decorView.showsText(app.getString(R.string.fill_in_mandatory_fields)))
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun withoutStoringOnTheDeviceSavingJustCloses() {
        // commit() writes synchronously, so the setting is in place before the activity reads it
        // at start. With on-device storing off, a save stores nothing but still finishes the
        // screen.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("store_inspections_on_device", false).commit()
        storeTemplate("t-off", "Roof check", TextModel(title = "Damage"))
        val activity = startFromSheet("t-off", "Roof check")
        activity.inspectionRows().holderAt<InspectionTextViewHolder>(0).editTextText.setText("None")

        shadowOf(activity).clickMenuItem(R.id.saveAsInProgress)

        assertTrue(storedInspections().isEmpty())
        assertTrue(activity.isFinishing)
    }

    /**
     * This assumes the first child of selectedResponsesLayout is a ChipGroup whose children are
     * all Chips; the casts throw otherwise. Texts are returned in child order.
     */
    private fun InspectionMultiChoiceViewHolder.chips() = (selectedResponsesLayout.getChildAt(0) as ChipGroup).let { g ->
        (0 until g.childCount).map { (g.getChildAt(it) as Chip).text.toString() }
    }

    /**
     * This is a depth-first search for a TextView, including Buttons, whose full text equals the
     * given text. Any other leaf view counts as no match.
     */
    private fun View.showsText(text: String): Boolean = if (this is TextView) this.text.toString() == text
            else this is ViewGroup && (0 until childCount).any { getChildAt(it).showsText(text) }

    @Test
    fun completingAFilledInspectionStoresItAsComplete() {
        storeTemplate("t-done", "Roof check", TextModel(title = "Damage", mandatory = true))
        val sentBefore = server.stored("auth/saveinspections").size
        val activity = startFromSheet("t-done", "Roof check")
        activity.inspectionRows().holderAt<InspectionTextViewHolder>(0).editTextText.setText("None")

        // The io scheduler is swapped for a TestScheduler before the click, so work the completion
        // puts on Schedulers.io() waits until triggerActions.
        val io = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { io }
        shadowOf(activity).clickMenuItem(R.id.markitAsComplete)
        // The activity is paused and stopped before the queued io work runs, so the store and
        // upload must still happen after the screen is left.
        screen.pause().stop()
        io.triggerActions()
        // The reset restores the real io scheduler, so later tests are not left with a scheduler
        // that never runs.
        RxJavaPlugins.reset()

        val stored = storedInspections().single()
        assertEquals("Complete", stored.completionStatus)
        // completed_on is only asserted to be set, because its value comes from the clock.
        assertTrue(stored.completed_on.isNotEmpty())
        assertEquals("Ann Lee", stored.prepared_by)
        assertEquals("None", stored.listOfTexts[0]!!.enteredText)
        waitFor { server.stored("auth/saveinspections").size == sentBefore + 1 }
    }

    @Test
    fun multiChoiceAnswersComeFromTheSheetAsChips() {
        // A response list with id "choices-1" and three entries is stored. The multi-choice models
        // below point to it through customResponsesID.
        executeTransaction { realm ->
            val responses = RealmList<ChoiceResponseModel>()
            listOf("Rust", "Dent", "Crack").forEach { responses.add(ChoiceResponseModel(it)) }
            realm.insertOrUpdate(ChoiceResponseDB("choices-1", responses, choiceResponseID = 901))
        }
        // Row 0 allows several answers, row 1 has no response list, and row 2 allows a single
        // answer; the indices below follow this order.
        storeTemplate("t-multi", "Hull check", MultiChoiceModel(title = "Defects", multiSelectionButton = true, customResponsesID = "choices-1"),
                MultiChoiceModel(title = "Unset"), MultiChoiceModel(title = "Worst", singleSelectionButton = true, customResponsesID = "choices-1"))
        val activity = startFromSheet("t-multi", "Hull check")
        val rows = activity.inspectionRows()

        // Row 1 has no customResponsesID, so tapping it only shows a toast instead of opening a
        // sheet.
        rows.holderAt<InspectionMultiChoiceViewHolder>(1).selectResponses.performClick()
        assertEquals(app.getString(R.string.no_responses_selected), ShadowToast.getTextOfLatestToast())
        val row = rows.holderAt<InspectionMultiChoiceViewHolder>(0)
        row.selectResponses.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<MultiChoiceBottomSheetDialog>().single()
        val choices = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerMultiChoices)
        // Ticking entries 0 and 2 chooses the first and third responses, which appear as chips in
        // list order.
        choices.holderAt<MultiChoiceViewHolder>(0).checkBoxMulti.performClick()
        choices.holderAt<MultiChoiceViewHolder>(2).checkBoxMulti.performClick()
        // Cancelling the sheet's dialog is how the choice is handed back to the row. Idling
        // afterwards lets the row rebuild its chips.
        sheet.dialog!!.cancel()
        shadowOf(Looper.getMainLooper()).idle()

        val single = rows.holderAt<InspectionMultiChoiceViewHolder>(2)
        single.selectResponses.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val singleSheet = activity.supportFragmentManager.fragments.filterIsInstance<SingleChoiceBottomSheetDialog>().single()
        // The radio button at index 1 picks the second response, the only chip expected on row 2.
        singleSheet.requireView().findViewById<RecyclerView>(R.id.recyclerSingleChoice).holderAt<SingleChoiceViewHolder>(1).radioSingle.performClick()
        singleSheet.dialog!!.cancel()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Rust", "Crack"), row.chips())
        assertEquals(listOf("Dent"), single.chips())
        // Reopened and closed with nothing chosen, the single choice is cleared.
        single.selectResponses.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.fragments.filterIsInstance<SingleChoiceBottomSheetDialog>().single().dialog!!.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).clickMenuItem(R.id.saveAsInProgress)
        // Stored multi-choices keep row order, so index 0 holds the two ticked responses and index
        // 2 is empty after the clear above.
        val stored = storedInspections().single().listOfMultiChoices
        assertEquals(listOf("Rust", "Crack"), stored[0]!!.selectedResponses.map { it.text })
        assertEquals(emptyList<String>(), stored[2]!!.selectedResponses.map { it.text })
    }

    @Test
    fun timerAndPagesFollowTheSettingsAndTheArrows() {
        // With the show_timer preference on, the timer text starts white, and the showTimer menu
        // item turns it black.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("show_timer", true).commit()
        storeTemplate("t-nav", "Gate check", TextModel(title = "Notes"))
        val activity = startFromSheet("t-nav", "Gate check")
        val timer = activity.findViewById<TextView>(R.id.timerTextHolder)
        val section = activity.findViewById<TextView>(R.id.sectionHolder)

        assertEquals(Color.WHITE, timer.currentTextColor)
        shadowOf(activity).clickMenuItem(R.id.showTimer)
        assertEquals(Color.BLACK, timer.currentTextColor)
        // A template with one text field has a title section and one inspection section. On
        // section 2, goRight is disabled and goLeft returns to section 1.
        activity.findViewById<View>(R.id.goRight).performClick()
        assertEquals(app.getString(R.string.section_xx, "2"), section.text.toString())
        assertTrue(!activity.findViewById<View>(R.id.goRight).isEnabled)
        activity.findViewById<View>(R.id.goLeft).performClick()
        assertEquals(app.getString(R.string.section_xx, "1"), section.text.toString())
    }
}
