/*
 * Builds a list of choice responses in memory and, once the user confirms, saves the whole list as
 * one new ChoiceResponseDB record. Tapping the input field's drawable appends the trimmed text as
 * a row. Rows can be swiped away with undo, recolored through a color picker, or opened in
 * EditSingleChoiceResponseActivity. Edits come back through the static
 * EditChoiceResponsesActivity.onEditChoiceResponseModel callback, which writes into the same model
 * object held in adapterList. Back and Up both open a dialog that either stores the list and
 * returns its new UUID, or finishes without saving.
 */
package com.norsazo.auditpro.responses.choiceMultiChoice.createChoiceResponse

import android.annotation.SuppressLint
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
import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.elnetec.kotlinextensions.views.EditTextDrawableClicker
import com.norsazo.auditpro.R
import com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB
import com.norsazo.auditpro.responses.choiceMultiChoice.createChoiceResponse.adapter.CreateChoiceResponseAdapter
import com.norsazo.auditpro.responses.choiceMultiChoice.editChoiceResponses.EditChoiceResponsesActivity
import com.norsazo.auditpro.responses.choiceMultiChoice.editSingleChoiceResponse.EditSingleChoiceResponseActivity
import com.norsazo.auditpro.responses.choiceMultiChoice.model.ChoiceResponseModel
import com.norsazo.auditpro.responses.choiceMultiChoice.model.ChoiceResponseModelParceled
import com.norsazo.auditpro.responses.choiceMultiChoice.model.OnEditChoiceResponseModel
import com.norsazo.auditpro.templates.helpers.KeyHelper
import com.norsazo.auditpro.utils.checkedDrawable
import com.norsazo.auditpro.utils.executeTransaction
import com.norsazo.auditpro.utils.recyclerViewUtils.RecyclerViewUtils
import com.norsazo.auditpro.utils.recyclerviewClickListeners.OnItemClickListener
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import java.util.UUID

class CreateChoiceResponsesActivity : AppCompatActivity(), ColorPickerDialogListener {
    /**
     * This one list is shared by the adapter, the swipe helper and the save step, so changes made
     * through any of them show up in all of them. It is assigned in onCreate.
     */
    lateinit var adapterList: ArrayList<ChoiceResponseModel>
    var adapter: CreateChoiceResponseAdapter? = null
    /**
     * Together with atPosition, this remembers the row whose color picker is open. It holds the
     * list's own object, so onColorSelected changes the stored entry directly.
     */
    private var coloredModel: ChoiceResponseModel? = null
    private var atPosition: Int? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager

    lateinit var responseInputEditText: EditText
    lateinit var recyclerViewUtils: RecyclerViewUtils
    lateinit var rootLayout: RelativeLayout

    /**
     * If no row has been clicked yet, atPosition is null and the picked color is ignored.
     * Otherwise the color is written to the remembered model and only that row is redrawn.
     */
    override fun onColorSelected(dialogId: Int, color: Int) {
        atPosition?.also { positionAt ->
            coloredModel?.also {
                it.color = color
            }
            adapter?.notifyItemChanged(positionAt)
        }

    }

    override fun attachBaseContext(newBase: Context?) {
        // The non-null assertion throws if the system passes a null context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }

    /**
     * Closing the picker leaves coloredModel and atPosition set until the next row click replaces
     * them.
     */
    override fun onDialogDismissed(dialogId: Int) {

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_choice_responses)
        // This must run before anything below, because recyclerView, recyclerViewUtils,
        // responseInputEditText and rootLayout are lateinit and are used right after.
        initUI()

        adapterList = ArrayList()

        // The first listener opens the color picker for the clicked row. The second opens the
        // single-response editor.
        adapter = CreateChoiceResponseAdapter(this, adapterList, object : OnItemClickListener {
            override fun onItemClicked(view: View, position: Int) {
                coloredModel = adapterList[position]
                atPosition = position
                coloredModel?.also {
                    ColorPickerDialog.newBuilder().setColor(it.color).setShowAlphaSlider(true)
                        .setShowColorShades(true).setAllowCustom(true).setAllowPresets(true)
                        .create().show(supportFragmentManager, "")
                }
            }
        }, object : OnItemClickListener {
            override fun onItemClicked(view: View, position: Int) {
                // Both the model and the position are captured at click time. The callback below
                // writes to this object and refreshes this index when editing finishes.
                val chosenModel = adapterList[position]
                // Only color, response text and the two shorthand fields are copied, so these are
                // the only values the editor receives and sends back.
                val parceledModel = ChoiceResponseModelParceled().apply {
                    color = chosenModel.color
                    responseText = chosenModel.responseText
                    shortHandEnabled = chosenModel.shortHandEnabled
                    shortHandText = chosenModel.shortHandText
                }
                val intent: Intent = Intent(this@CreateChoiceResponsesActivity, EditSingleChoiceResponseActivity::class.java).apply {
                    putExtra("model", parceledModel)
                }
                startActivity(intent)
                // The callback is installed on a static field of another activity after the editor
                // starts. It is cleared again in onDestroy.
                EditChoiceResponsesActivity.onEditChoiceResponseModel = object : OnEditChoiceResponseModel {
                    override fun finishedEditing(forModel: ChoiceResponseModelParceled?) {
                        // A null result leaves the row unchanged.
                        forModel?.let { parceled ->
                            chosenModel.responseText = parceled.responseText
                            chosenModel.shortHandText = parceled.shortHandText
                            chosenModel.shortHandEnabled = parceled.shortHandEnabled
                            chosenModel.color = parceled.color
                            adapter?.notifyItemChanged(position)
                        }

                    }

                }
            }

        })
        recyclerView.adapter = adapter
        adapter?.also {
            // Both swipe directions use the same delete icon and the same removal path,
            // deleteItemWithUndo, with rootLayout passed in.
            recyclerViewUtils.swipeAndDrag(it, true, true, adapterList, this@CreateChoiceResponsesActivity, R.drawable.ic_delete, R.drawable.ic_delete, { position ->
                recyclerViewUtils.deleteItemWithUndo(adapterList, it, position, rootLayout)
            }, { position ->
                recyclerViewUtils.deleteItemWithUndo(adapterList, it, position, rootLayout)
            }).attachToRecyclerView(recyclerView)
        }

        // The lambda returns false, so the touch still reaches the EditText and normal focus and
        // typing keep working.
        responseInputEditText.setOnTouchListener { v, event ->
            EditTextDrawableClicker().clickListener(event, responseInputEditText, 2) {
                adapter?.also {
                    when {
                        // An empty or whitespace-only field is rejected, so no empty string is
                        // stored after trim.
                        responseInputEditText.text.isBlank() -> {
                            responseInputEditText.error = getString(R.string.cant_be_empty)
                        }
                        else -> {
                            // The text is trimmed before it is stored, so "  Yes " becomes a row
                            // "Yes". The field is then cleared for the next entry.
                            recyclerViewUtils.insertItemOnLastPosition(adapterList, it, ChoiceResponseModel().apply {
                                responseText = responseInputEditText.text.toString().trim()
                            })
                            responseInputEditText.setText("")
                        }
                    }
                }

            }
            false
        }

    }

    private fun initUI() {
        rootLayout = findViewById(R.id.rootLay)


        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.checkedDrawable()

        recyclerView = findViewById(R.id.choiceResponsesRecycler)
        responseInputEditText = findViewById(R.id.responseInput)
        layoutManager = LinearLayoutManager(this)
        // The list is always laid out top to bottom by a LinearLayoutManager.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerViewUtils = RecyclerViewUtils()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The toolbar Up arrow goes through the same save-or-discard dialog as the Back button.
        if (item?.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * super.onBackPressed is never called, so the screen only closes through one of the dialog
     * buttons.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(this).apply {
            setMessage(getString(R.string.save_responses))
            setPositiveButton(getString(R.string.yes)) { _, _ ->

                executeTransaction {
                    // The primary key is the next numeric "choiceResponseID" from KeyHelper. The
                    // UUID below is a separate identifier and is the one handed back to the
                    // caller.
                    it.createObject(ChoiceResponseDB::class.java, KeyHelper(ChoiceResponseDB::class.java).getIds(it, "choiceResponseID").nextID).also { db ->
                        val id =  UUID.randomUUID().toString()
                        db.choiceResponseUUID = id
                        // Every row model is added as it stands. An empty list still creates a
                        // record with no responses.
                        db.responseList.addAll(adapterList)
                        it.insert(db)
                        val data = Intent()
                        // The calling screen receives the new record's UUID under
                        // "createdAndSelected" with RESULT_OK.
                        data.putExtra("createdAndSelected", id)
                        setResult(RESULT_OK, data)
                        finish()
                    }
                }
            }
            // Discard finishes without setting a result, so nothing is written.
            setNeutralButton(getString(R.string.discard_changes)) { _, _ -> finish() }
            show()
        }
    }

    override fun onDestroy() {
        // Clearing the static callback stops the other activity's field from keeping a reference
        // to this destroyed screen and its list.
        EditChoiceResponsesActivity.onEditChoiceResponseModel = null
        super.onDestroy()
    }

    companion object {
        var onEditChoiceResponseModel: OnEditChoiceResponseModel? = null
    }
}
