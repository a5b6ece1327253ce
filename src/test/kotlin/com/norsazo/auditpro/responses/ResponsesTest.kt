/*
 * Exercises the template editor's custom-response flows end to end under Robolectric. A field
 * added in CreateTemplateActivity opens a list of stored response sets, which opens a create
 * screen. Responses are typed, saved through a confirmation dialog and returned as an activity
 * result, and the chosen set's UUID ends up on the field's model. The helpers replay what the
 * system would do between screens: they start the recorded intent, deliver results, and measure
 * and lay out RecyclerViews so rows exist to tap. Each test starts with no stored question or
 * choice sets.
 */
package com.norsazo.auditpro.responses

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.MotionEvent
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.norsazo.auditpro.R
import com.norsazo.auditpro.appActivities.CreateTemplateActivity
import com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB
import com.norsazo.auditpro.responses.choiceMultiChoice.Choice_MultiChoiceActivity
import com.norsazo.auditpro.responses.choiceMultiChoice.createChoiceResponse.CreateChoiceResponsesActivity
import com.norsazo.auditpro.responses.choiceMultiChoice.model.ChoiceResponseModel
import com.norsazo.auditpro.responses.failedResponses.questions.SetFailedResponsesQuestionActivity
import com.norsazo.auditpro.responses.questions.QuestionResponseDB
import com.norsazo.auditpro.responses.questions.QuestionResponsesActivity
import com.norsazo.auditpro.responses.questions.createQuestionResponse.CreateQuestionResponsesActivity
import com.norsazo.auditpro.responses.questions.editQuestionResponses.EditQuestionResponsesActivity
import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.models.MultiChoiceModel
import com.norsazo.auditpro.templates.models.QuestionModel
import com.norsazo.auditpro.templates.viewHolders.MultiChoiceViewHolder
import com.norsazo.auditpro.templates.viewHolders.QuestionViewHolder
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ResponsesTest {

    @Before
    fun clearSets() {
        // Both set tables are emptied, so findAll().single() sees only the set the test creates.
        Realm.getDefaultInstance().executeTransaction {
            it.delete(QuestionResponseDB::class.java)
            it.delete(ChoiceResponseDB::class.java)
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The template editor with one new field added by the given add button; returns its list. */
    private fun editorWith(addButton: Int): Pair<CreateTemplateActivity, RecyclerView> {
        // CreateTemplateActivity is built with no intent, so it opens as an empty editor and the
        // new field lands at position 0.
        val editor = Robolectric.buildActivity(CreateTemplateActivity::class.java).setup().get()
        editor.findViewById<ImageView>(addButton).performClick()
        idle()
        val list = editor.findViewById<RecyclerView>(R.id.fieldsRecycler)
        // Laying the list out (480 by 4000, with unspecified measure specs) creates the row, so
        // findViewHolderForAdapterPosition(0) returns a holder instead of null.
        list.measure(0, 0); list.layout(0, 0, 480, 4000)
        return editor to list
    }

    private fun holder(list: RecyclerView) = list.findViewHolderForAdapterPosition(0)!!
    /**
     * The field added by editorWith is the only one, so index 0 is its model.
     */
    private fun model(list: RecyclerView) = (list.adapter as CreateTemplateAdapter).list[0]

    /** Starts the activity the given one started last, as the system would. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        // Checking the started class first makes a wrong screen fail here rather than at a later
        // cast.
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Types a response and taps the field's end drawable, as the user adds one. */
    private fun addResponse(screen: Activity, text: String) {
        val input = screen.findViewById<EditText>(R.id.responseInput)
        input.setText(text)
        // An ACTION_UP at x = width − 2, y = 2 lands over the end drawable, which the screen takes
        // as add; for a 400-pixel field the tap is at x 398.
        input.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, input.width - 2f, 2f, 0))
    }

    private fun rows(screen: Activity, id: Int): RecyclerView =
        screen.findViewById<RecyclerView>(id).also { it.measure(0, 0); it.layout(0, 0, 480, 2000) }

    /** Saves a create screen through its "Save responses ?" dialog and hands the result back. */
    private fun saveInto(create: Activity, caller: Activity) {
        // Back on a create screen raises the "Save responses ?" dialog, and its positive button
        // saves and sets the result.
        create.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The caller's pending startActivityForResult is taken, and the create screen's result
        // code and intent are delivered to the caller.
        val requested = shadowOf(caller).nextStartedActivityForResult
        shadowOf(caller).receiveResult(requested.intent, shadowOf(create).resultCode, shadowOf(create).resultIntent)
        idle()
    }

    /** Question row → custom → a new set of Yes/No, No in red, saved and chosen. */
    private fun questionWithCustomSet(): Pair<CreateTemplateActivity, RecyclerView> {
        val (editor, list) = editorWith(R.id.addQuestion)
        (holder(list) as QuestionViewHolder).customButton.performClick()
        val sets = next(editor, QuestionResponsesActivity::class.java)
        // Tapping createResponses records a start-for-result; peek leaves it queued so saveInto
        // can consume it later with nextStartedActivityForResult.
        sets.findViewById<android.view.View>(R.id.createResponses).performClick()
        val create = Robolectric.buildActivity(CreateQuestionResponsesActivity::class.java,
            shadowOf(sets).peekNextStartedActivityForResult().intent).setup().get()
        addResponse(create, "Yes")
        addResponse(create, "No")
        val created = rows(create, R.id.questionResponsesRecycler)
        // Position 1 is the "No" row, and tapping its circle opens a ColorPickerDialog.
        created.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ImageView>(R.id.imageCircle).performClick()
        idle()
        val picker = create.supportFragmentManager.fragments.filterIsInstance<ColorPickerDialog>().single()
        // The colour is set on the picker and then confirmed with its positive button, as a user
        // would pick red.
        picker.onColorChanged(Color.RED)
        (picker.dialog as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        saveInto(create, sets)
        // Back from the sets list returns the chosen set to the editor.
        sets.onBackPressed()
        return editor to list
    }

    @Test
    fun createdQuestionSetIsStoredWithColoursAndChosenForTheQuestion() {
        val (_, list) = questionWithCustomSet()
        // single() also checks that exactly one set was stored.
        val stored = Realm.getDefaultInstance().where(QuestionResponseDB::class.java).findAll().single()
        assertEquals(listOf("Yes", "No"), stored.responseList.map { it.responseText })
        assertEquals(Color.RED, stored.responseList[1]!!.color)
        // The stored set's UUID must be the one put on the question's model.
        assertEquals(stored.questionResponseUUID, (model(list) as QuestionModel).customResponsesID)
    }

    @Test
    fun createScreenRefusesEmptyInputAndASixthResponse() {
        val create = Robolectric.buildActivity(CreateQuestionResponsesActivity::class.java).setup().get()
        // An empty entry is refused with an error on the input, not added.
        addResponse(create, "")
        assertEquals("Can't be empty", create.findViewById<EditText>(R.id.responseInput).error)
        (1..6).forEach { addResponse(create, "R$it") }
        assertEquals(5, create.findViewById<RecyclerView>(R.id.questionResponsesRecycler).adapter!!.itemCount)
        assertEquals("Can't add more", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun failedResponsesOfACustomSetAreStoredOnTheQuestion() {
        val (editor, list) = editorWith(R.id.addQuestion)
        val row = holder(list) as QuestionViewHolder
        row.customButton.performClick()
        // Choosing custom but backing out without creating a set leaves the question with no
        // responses.
        next(editor, QuestionResponsesActivity::class.java).onBackPressed()
        row.setFailedResponse.performClick()
        // With no set chosen, the failed-response button shows set_responses_first and opens
        // nothing.
        assertEquals(editor.getString(R.string.set_responses_first), ShadowToast.getTextOfLatestToast())

        val (editor2, list2) = questionWithCustomSet()
        (holder(list2) as QuestionViewHolder).setFailedResponse.performClick()
        val failed = next(editor2, SetFailedResponsesQuestionActivity::class.java)
        // Position 1 is "No"; checking it marks that response as failed.
        rows(failed, R.id.responsesrecycler).findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<CheckBox>(R.id.checkBox).performClick()
        // Leaving the screen writes the checked responses back onto the question's model.
        failed.onBackPressed()
        assertEquals(listOf("No"), (model(list2) as QuestionModel).failedResponses.toList())
        // Once the set is gone, the screen shows and reports no responses.
        Realm.getDefaultInstance().executeTransaction { it.delete(QuestionResponseDB::class.java) }
        (holder(list2) as QuestionViewHolder).setFailedResponse.performClick()
        // With the set deleted, the screen has nothing to list, and leaving it clears the failed
        // responses to empty.
        next(editor2, SetFailedResponsesQuestionActivity::class.java).onBackPressed()
        assertEquals(emptyList<String>(), (model(list2) as QuestionModel).failedResponses.toList())
    }

    @Test
    fun editScreenForAMissingSetOpensEmpty() {
        val screen = Robolectric.buildActivity(EditQuestionResponsesActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), EditQuestionResponsesActivity::class.java).putExtra("querybyID", "gone")).setup().get()
        assertEquals(0, screen.findViewById<RecyclerView>(R.id.questionResponsesRecycler).adapter!!.itemCount)
    }

    @Test
    fun choiceSetIsCreatedAndChosenForAMultipleChoiceField() {
        val (editor, list) = editorWith(R.id.addMultiChoice)
        (holder(list) as MultiChoiceViewHolder).editResponses.performClick()
        val sets = next(editor, Choice_MultiChoiceActivity::class.java)
        sets.findViewById<android.view.View>(R.id.createChoiceResponses).performClick()
        // As with the question flow, peek keeps the start-for-result queued for saveInto.
        val create = Robolectric.buildActivity(CreateChoiceResponsesActivity::class.java,
            shadowOf(sets).peekNextStartedActivityForResult().intent).setup().get()
        addResponse(create, "Red")
        addResponse(create, "Blue")
        saveInto(create, sets)
        sets.onBackPressed()
        val stored = Realm.getDefaultInstance().where(ChoiceResponseDB::class.java).findAll().single()
        assertEquals(listOf("Red", "Blue"), stored.responseList.map { it.responseText })
        // The choice set's UUID must end up on the multiple-choice model.
        assertEquals(stored.choiceResponseUUID, (model(list) as MultiChoiceModel).customResponsesID)
    }

    @Test
    fun choosingAnEarlierChoiceSetIsReportedOnBack() {
        // Two choice sets are stored with UUIDs "first" and "second", each holding one response,
        // A0 or A1.
        Realm.getDefaultInstance().executeTransaction { r ->
            listOf("first", "second").forEachIndexed { i, uuid ->
                r.insert(ChoiceResponseDB(uuid, io.realm.RealmList<ChoiceResponseModel>().apply { add(ChoiceResponseModel("A$i")) }, false, i + 1))
            }
        }
        val (editor, list) = editorWith(R.id.addMultiChoice)
        (holder(list) as MultiChoiceViewHolder).singleSelectionButton.performClick()
        val sets = next(editor, Choice_MultiChoiceActivity::class.java)
        // The radio button in the row at position 0 selects a set, which the test expects to be
        // "first".
        rows(sets, R.id.rVChoiceResponses).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<android.widget.RadioButton>(R.id.checkedResponse).performClick()
        idle()
        // Leaving the list reports the selected set back to the editor.
        sets.onBackPressed()
        assertEquals("first", (model(list) as MultiChoiceModel).customResponsesID)
    }
}
