/*
 * Lets the user build a list of up to five question responses, pick a colour for each, edit or
 * swipe-delete them, and save the list as one database record when leaving. Text typed into the
 * input field is added when the field's right-hand drawable is tapped. The colour picker callbacks
 * reach the row through coloredModel and atPosition, which the row's colour click sets first. Back
 * navigation, from the system button or the toolbar arrow, always goes through a save prompt.
 * Saving returns the new record's UUID to the caller under "createdAndSelected".
 */
package com.norsazo.auditpro.responses.questions.createQuestionResponse

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnetec.kotlinextensions.context.shortToast
import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.elnetec.kotlinextensions.views.EditTextDrawableClicker
import com.norsazo.auditpro.R
import com.norsazo.auditpro.responses.questions.createQuestionResponse.adapter.CreateQuestionResponseAdapter
import com.norsazo.auditpro.responses.questions.editQuestionResponses.EditQuestionResponsesActivity
import com.norsazo.auditpro.responses.questions.editSingleQuestionResponse.EditSingleQuestionResponseActivity
import com.norsazo.auditpro.responses.questions.model.OnEditQuestionResponseModel
import com.norsazo.auditpro.responses.questions.model.QuestionResponseModel
import com.norsazo.auditpro.responses.questions.model.QuestionResponseModelParceled
import com.norsazo.auditpro.responses.questions.QuestionResponseDB
import com.norsazo.auditpro.templates.helpers.KeyHelper
import com.norsazo.auditpro.utils.checkedDrawable
import com.norsazo.auditpro.utils.executeTransaction
import com.norsazo.auditpro.utils.recyclerViewUtils.RecyclerViewUtils
import com.norsazo.auditpro.utils.recyclerviewClickListeners.OnItemClickListener
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import java.util.UUID

class CreateQuestionResponsesActivity : AppCompatActivity(), ColorPickerDialogListener {

    lateinit var recyclerViewUtils: RecyclerViewUtils
    lateinit var rootLayout: RelativeLayout

    private lateinit var recyclerView: RecyclerView
    lateinit var responseInputEditText: EditText
    /**
     * Nullable, but set in onCreate before any listener that reads it can run; the listeners all
     * use safe calls on it.
     */
    var adapter: CreateQuestionResponseAdapter? = null
    /**
     * The same list object is shared with the adapter and the swipe/drag helper, so adding,
     * deleting or moving rows through either keeps the adapter and this list in step.
     */
    lateinit var adapterList: ArrayList<QuestionResponseModel>
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Set by the colour click before the picker opens and read back in onColorSelected, because
     * the picker's callback carries no row information.
     */
    private var coloredModel: QuestionResponseModel? = null
    private var atPosition: Int? = null


    override fun onColorSelected(dialogId: Int, color: Int) {
        // If no row has been clicked yet, atPosition is null and the chosen colour is ignored.
        val position = atPosition ?: return
        // The colour is written straight onto the list item, so it is saved with the list without
        // any further copy.
        coloredModel?.color = color
        adapter?.notifyItemChanged(position)
    }

    /**
     * Closing the picker without a choice leaves the row's colour as it was.
     */
    override fun onDialogDismissed(dialogId: Int) {
    }


    companion object {
        var onEditQuestionResponseModel: OnEditQuestionResponseModel? = null
    }

    override fun attachBaseContext(newBase: Context?) {
        // The base context is wrapped by LocaleHelper before the activity uses it; a null newBase
        // throws here.
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_question_responses)

        // Must run before the adapter is built, since recyclerView, recyclerViewUtils and
        // rootLayout are lateinit and are read below.
        initUI()


        adapterList = ArrayList()

        adapter = CreateQuestionResponseAdapter(
            this, adapterList, colorPick = object : OnItemClickListener {
                override fun onItemClicked(view: View, position: Int) {
                    coloredModel = adapterList[position]
                    atPosition = position
                    coloredModel?.let { questionResponseModel ->
                        ColorPickerDialog.newBuilder()
                            .setColor(questionResponseModel.color)
                            .setShowAlphaSlider(true)
                            .setShowColorShades(true)
                            .setAllowCustom(true)
                            .setAllowPresets(true)
                            .create().show(supportFragmentManager, "")
                    }
                }
            }, editItem = object : OnItemClickListener {
                override fun onItemClicked(view: View, position: Int) {
                    val modelClicked = adapterList[position]

                    // Only colour, response text and shorthand fields are copied into the
                    // parcelable sent to the editor.
                    val sentModel = QuestionResponseModelParceled()
                    sentModel.color = modelClicked.color
                    sentModel.responseText = modelClicked.responseText
                    sentModel.shortHandEnabled = modelClicked.shortHandEnabled
                    sentModel.shortHandText = modelClicked.shortHandText

                    val startEdit =
                        Intent(this@CreateQuestionResponsesActivity, EditSingleQuestionResponseActivity::class.java)
                    startEdit.putExtra("model", sentModel)
                    startActivity(startEdit)


                    // Stored in a companion field of EditQuestionResponsesActivity, so each edit
                    // click replaces the previous callback. When it fires with a non-null model,
                    // the edited values go back onto the same list item that was clicked, and row
                    // position is refreshed.
                    EditQuestionResponsesActivity.onEditQuestionResponseModel = object :
                        OnEditQuestionResponseModel {
                        override fun finishedEditing(forModel: QuestionResponseModelParceled?) {
                            forModel?.let {
                                modelClicked.responseText = it.responseText
                                modelClicked.shortHandText = it.shortHandText
                                modelClicked.shortHandEnabled = it.shortHandEnabled
                                modelClicked.color = it.color

                                adapter?.notifyItemChanged(position)
                            }
                        }

                    }

                }
            })

        recyclerView.adapter = adapter

        adapter?.let {

            // Both swipe directions use the same handler, so swiping either way deletes the row
            // with an undo option shown in rootLayout.
            recyclerViewUtils.swipeAndDrag(it, true, true, adapterList, this,
                R.drawable.ic_delete, R.drawable.ic_delete, { position ->
                    recyclerViewUtils.deleteItemWithUndo(adapterList, it, position, rootLayout)
                }, { position ->
                    recyclerViewUtils.deleteItemWithUndo(adapterList, it, position, rootLayout)
                }
            ).attachToRecyclerView(recyclerView)
        }


        responseInputEditText.setOnTouchListener { _, event ->
            // 2 is the index of the right compound drawable
            EditTextDrawableClicker().clickListener(event, responseInputEditText, 2) {
                adapter?.let { addAdapter ->
                    if (addAdapter.itemCount == 5) {
                        shortToast("Can't add more")
                        return@clickListener
                    }

                    // The emptiness check ignores surrounding whitespace, so whitespace-only input
                    // is rejected.
                    if (responseInputEditText.text.isBlank()) {
                        responseInputEditText.error = "Can't be empty"

                    } else {
                        val model = QuestionResponseModel()

                        // Surrounding whitespace is trimmed, so "  Yes " is stored as "Yes".
                        model.responseText = responseInputEditText.text.toString().trim()
                        recyclerViewUtils.insertItemOnLastPosition(adapterList, addAdapter, model)
                        // The field is cleared only after a successful add; a rejected add keeps
                        // the text.
                        responseInputEditText.setText("")
                    }

                }
            }
            // Returning false leaves the touch unconsumed, so the EditText still handles focus and
            // cursor placement itself.
            return@setOnTouchListener false
        }
    }


    private fun initUI() {
        recyclerViewUtils = RecyclerViewUtils()
        rootLayout = findViewById(R.id.rootLay)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.checkedDrawable()

        recyclerView = findViewById(R.id.questionResponsesRecycler)
        responseInputEditText = findViewById(R.id.responseInput)

        layoutManager = LinearLayoutManager(this@CreateQuestionResponsesActivity)

        // The RecyclerView's own size does not depend on how many rows it holds.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                // Routes the toolbar up arrow through the same save prompt as the system back
                // button.
                onBackPressed()
                return true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }


    /**
     * super is not called, so the activity closes only from a dialog button; dismissing the dialog
     * keeps the user on this screen.
     */
    override fun onBackPressed() {

        val permAddDialog = AlertDialog.Builder(this@CreateQuestionResponsesActivity)
        permAddDialog.setMessage("Save responses ?")
        permAddDialog.setPositiveButton("Yes") { _, _ ->
            executeTransaction {
                // The primary key is the next ID that KeyHelper gives for the "questionResponseID"
                // field, computed inside the same transaction that creates the row.
                val responseKey = KeyHelper(QuestionResponseDB::class.java).getIds(it, "questionResponseID").nextID
                val dbModel = it.createObject(QuestionResponseDB::class.java, responseKey)
                val generatedUUID = UUID.randomUUID().toString()
                dbModel.questionResponseUUID = generatedUUID

                // An empty list is still saved, as a record with no responses.
                dbModel.responseList.addAll(adapterList)



                it.insert(dbModel)


                // The result is set before finish() so the calling activity receives the new UUID.
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("createdAndSelected", generatedUUID)
                )

                finish()
            }

        }
        // Closes without writing anything and without setting a result.
        permAddDialog.setNeutralButton("Discard Changes"){ _, _ ->
            finish()
        }
        permAddDialog.show()
    }
}
