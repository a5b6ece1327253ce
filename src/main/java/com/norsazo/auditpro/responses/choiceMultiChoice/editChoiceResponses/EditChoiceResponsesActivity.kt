/*
 * Lets the user edit the response list of one stored ChoiceResponseDB record. onCreate loads a
 * detached copy of the record named by the "querybyID" extra, fills adapterList from its
 * responseList and wires the adapter's two click callbacks. One callback opens a color picker
 * whose pick comes back through onColorSelected; the other starts EditSingleChoiceResponseActivity
 * and gets the edit back through the static onEditChoiceResponseModel callback. Swipes delete rows
 * with undo, and the input field's drawable appends new responses. Back asks whether to save; on
 * yes the shown list replaces the record's responses and the record's UUID is returned as the
 * result.
 */
package com.norsazo.auditpro.responses.choiceMultiChoice.editChoiceResponses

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

import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.elnetec.kotlinextensions.views.EditTextDrawableClicker
import com.norsazo.auditpro.R
import com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB
import com.norsazo.auditpro.responses.choiceMultiChoice.createChoiceResponse.adapter.CreateChoiceResponseAdapter
import com.norsazo.auditpro.responses.choiceMultiChoice.editSingleChoiceResponse.EditSingleChoiceResponseActivity
import com.norsazo.auditpro.responses.choiceMultiChoice.model.ChoiceResponseModel
import com.norsazo.auditpro.responses.choiceMultiChoice.model.ChoiceResponseModelParceled
import com.norsazo.auditpro.responses.choiceMultiChoice.model.OnEditChoiceResponseModel
import com.norsazo.auditpro.utils.checkedDrawable
import com.norsazo.auditpro.utils.useRealm
import com.norsazo.auditpro.utils.recyclerViewUtils.RecyclerViewUtils
import com.norsazo.auditpro.utils.recyclerviewClickListeners.OnItemClickListener
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener

import io.realm.kotlin.where

class EditChoiceResponsesActivity : AppCompatActivity(), ColorPickerDialogListener {
    /**
     * Closing the picker without a pick does nothing here, so coloredModel and atPosition stay set
     * until the next item click.
     */
    override fun onDialogDismissed(dialogId: Int) {
    }

    companion object{
        /**
         * Held in the companion so it can be reached without this instance. It is set each time a
         * row is opened for editing and cleared in onDestroy.
         */
        var onEditChoiceResponseModel: OnEditChoiceResponseModel? = null

    }

    lateinit var rootLayout: RelativeLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    lateinit var recyclerViewUtils: RecyclerViewUtils
    lateinit var responseInputEditText:EditText
    /**
     * Read from the "querybyID" extra; when it is absent, no record is loaded.
     */
    private var queryID: String? = null
    /**
     * Detached copy of the record being edited. It stays null when no id is given or no record
     * matches; the list then starts empty, and the save choice writes nothing.
     */
    var editedModel: ChoiceResponseDB? = null
    var adapterList: ArrayList<ChoiceResponseModel> = ArrayList()
    var adapter: CreateChoiceResponseAdapter? = null
    /**
     * Set together with atPosition by the first click listener and read by onColorSelected.
     */
    private var coloredModel: ChoiceResponseModel? = null
    private var atPosition: Int? = null

    /**
     * Does nothing until a row has been clicked. coloredModel is the same object held in
     * adapterList, so setting its color changes the list entry, and notifyItemChanged redraws that
     * row.
     */
    override fun onColorSelected(dialogId: Int, color: Int) {
       atPosition?.let {position->
           coloredModel?.color = color
           adapter?.notifyItemChanged(position)
       }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initUI must run before the adapter is built, because recyclerView and recyclerViewUtils
        // are lateinit and are used below.
        setContentView(R.layout.activity_edit_choice_responses)
        initUI()
        queryID = intent?.getStringExtra("querybyID")
        queryID?.let { query ->
            useRealm { realmInstance ->
                realmInstance.executeTransaction {
                    val foundModel = realmInstance.where<ChoiceResponseDB>().equalTo("choiceResponseUUID",query).findFirst()
                    // copyFromRealm returns an unmanaged copy. Edits to its responseList outside a
                    // transaction therefore do not reach the database until the save in
                    // onBackPressed writes it back.
                    val copiedModel = foundModel?.let { realmInstance.copyFromRealm(it) }
                    if (copiedModel != null) {
                        editedModel = copiedModel
                    }
                }
            }
        }
        // Copies the record's responses into a new ArrayList, which the adapter, the swipe helpers
        // and the save step all share.
        editedModel?.let { editedModel->
            adapterList = ArrayList(editedModel.responseList)
        }

        adapter = CreateChoiceResponseAdapter(
            this,
            adapterList,
            object :
                OnItemClickListener {
                // Remembers the clicked row, then opens a color picker started at that row's
                // current color; the chosen color arrives in onColorSelected.
                override fun onItemClicked(view: View, position: Int) {
                    coloredModel = adapterList[position]
                    atPosition = position
                    coloredModel?.let { model ->
                        ColorPickerDialog.newBuilder().setColor(model.color).setShowAlphaSlider(true)
                            .setShowColorShades(true).setAllowCustom(true).setAllowPresets(true).create()
                            .show(supportFragmentManager, "")                    }

                }

            },
            object :
                OnItemClickListener {
                override fun onItemClicked(view: View, position: Int) {
                    // Copies the row's four editable fields into a parcelable object and passes it
                    // to the single-response editor under the "model" extra.
                    val model = adapterList[position]
                    val parceledModel = ChoiceResponseModelParceled()
                    parceledModel.color = model.color
                    parceledModel.responseText = model.responseText
                    parceledModel.shortHandEnabled = model.shortHandEnabled
                    parceledModel.shortHandText = model.shortHandText
                    this@EditChoiceResponsesActivity.startActivity(
                        Intent(
                            this@EditChoiceResponsesActivity,
                            EditSingleChoiceResponseActivity::class.java
                        ).putExtra("model", parceledModel)
                    )
                    // Registered after the editor is started. It captures this row's model and
                    // position, so finishedEditing copies the four fields back into that same list
                    // entry and redraws its row. A null forModel leaves the row unchanged.
                    onEditChoiceResponseModel = object : OnEditChoiceResponseModel {
                        override fun finishedEditing(forModel: ChoiceResponseModelParceled?) {
                            forModel?.let { parceledModel ->
                                model.responseText = parceledModel.responseText
                                model.shortHandText = parceledModel.shortHandText
                                model.shortHandEnabled = parceledModel.shortHandEnabled
                                model.color = parceledModel.color
                                adapter?.notifyItemChanged(position)
                            }
                        }

                    }


                }

            })
        recyclerView.adapter = adapter
        // Both swipe directions run the same deletion with undo on adapterList, with rootLayout
        // passed to the helper.
        adapter?.let { adapter ->
            recyclerViewUtils.swipeAndDrag(adapter, true, true, adapterList, this, R.drawable.ic_delete, R.drawable.ic_delete, { position ->
                recyclerViewUtils.deleteItemWithUndo(
                    adapterList,
                    adapter,
                    position,
                    rootLayout
                )
            }, {position ->
                recyclerViewUtils.deleteItemWithUndo(
                    adapterList,
                    adapter,
                    position,
                    rootLayout
                )
            }).attachToRecyclerView(recyclerView)
        }
        responseInputEditText.setOnTouchListener { _, event ->
            // tapping the input's compound drawable at index 2 adds the typed response
            EditTextDrawableClicker().clickListener(event, responseInputEditText, 2) {
                val adapter = adapter
                adapter?.let {

                    // isBlank also rejects input made only of whitespace, so the field shows an
                    // error instead of adding an empty response.
                    if(responseInputEditText.text.isBlank()){
                        responseInputEditText.error = getString(R.string.cant_be_empty)
                    }else{
                        val responseText = ChoiceResponseModel()
                        // Text is trimmed before it is stored, so leading and trailing spaces are
                        // dropped.
                        responseText.responseText = responseInputEditText.text.toString().trim()

                        // The response is appended at the end of the list. For example, typing "
                        // Yes " adds a row whose text is "Yes".
                        recyclerViewUtils.insertItemOnLastPosition(adapterList,adapter, responseText)
                        // Clears the field so the next response can be typed.
                        responseInputEditText.setText("")
                    }
                }
            }
            // Returning false lets the touch go on to the field's normal handling, such as placing
            // the cursor.
            false
        }
    }

    override fun onDestroy() {
        // Drops the static callback so it no longer refers to this activity's list and adapter
        // after the activity is gone.
        onEditChoiceResponseModel = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            // The toolbar's up arrow leads to the same save-or-discard prompt as the back key.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setMessage(getString(R.string.save_responses))
        alertDialog.setPositiveButton(getString(R.string.yes)) { dialogInterface, _ ->
            useRealm { realmInstance ->
                realmInstance.executeTransaction {
                    editedModel?.responseList?.let{responseList->
                        responseList.addAll(adapterList)
                    }
                    // Clearing and then adding makes the stored list match the shown list and its
                    // order. insertOrUpdate writes the detached copy back inside the transaction.
                    // If editedModel is null, nothing is saved and the activity stays open.
                    editedModel?.let { model ->
                        model.responseList.clear()
                        model.responseList.addAll(adapterList)
                        realmInstance.insertOrUpdate(model)
                        val intent = Intent()
                        // The caller receives the record's UUID under "createdAndSelected" along
                        // with RESULT_OK.
                        intent.putExtra("createdAndSelected", model.choiceResponseUUID)
                        setResult(Activity.RESULT_OK, intent)
                        this@EditChoiceResponsesActivity.finish()
                    }
                }
            }
        }
        // Discarding finishes without calling setResult, so the caller gets the default canceled
        // result and the database is unchanged.
        alertDialog.setNegativeButton(getString(R.string.discard_changes)) { dialogInterface, _ ->
            this@EditChoiceResponsesActivity.finish()
        }
        alertDialog.show()
    }

    private fun initUI() {
        rootLayout = findViewById(R.id.rootLay)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Runs the project's checkedDrawable extension on the action bar.
        supportActionBar?.checkedDrawable()
        recyclerView = findViewById(R.id.choiceResponsesRecycler)
        responseInputEditText = findViewById(R.id.responseInput)
        layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = this.layoutManager
        // The helper that both the swipe handling and the append step in onCreate call.
        recyclerViewUtils = RecyclerViewUtils()
    }

}
