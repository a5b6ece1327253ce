/*
 * Edits a stored set of question responses. The record whose id arrives in the intent is loaded as
 * a detached copy, and its responses are placed in a list shared by the adapter and the swipe
 * helper. Rows can be recolored with a picker, edited on a separate screen that reports back
 * through the companion callback, swiped away or dragged, and new ones are added from the input
 * field. Leaving the screen asks whether to save; saving writes the list back into the copied
 * record and returns its id to the caller.
 */
package com.norsazo.auditpro.responses.questions.editQuestionResponses

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnetec.kotlinextensions.context.shortToast
import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.elnetec.kotlinextensions.views.EditTextDrawableClicker
import com.norsazo.auditpro.R
import com.norsazo.auditpro.responses.questions.QuestionResponseDB
import com.norsazo.auditpro.responses.questions.createQuestionResponse.adapter.CreateQuestionResponseAdapter
import com.norsazo.auditpro.responses.questions.editSingleQuestionResponse.EditSingleQuestionResponseActivity
import com.norsazo.auditpro.responses.questions.model.OnEditQuestionResponseModel
import com.norsazo.auditpro.responses.questions.model.QuestionResponseModel
import com.norsazo.auditpro.responses.questions.model.QuestionResponseModelParceled
import com.norsazo.auditpro.utils.checkedDrawable
import com.norsazo.auditpro.utils.recyclerViewUtils.RecyclerViewUtils
import com.norsazo.auditpro.utils.recyclerviewClickListeners.OnItemClickListener
import com.norsazo.auditpro.utils.useRealm
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import androidx.appcompat.app.AppCompatActivity

class EditQuestionResponsesActivity : AppCompatActivity(), ColorPickerDialogListener {



    private lateinit var recyclerView: RecyclerView

    private lateinit var layoutManager: LinearLayoutManager

    lateinit var recyclerViewUtils: RecyclerViewUtils

    lateinit var responseInputEditText: EditText

    /**
     * Row index of the open color picker, set together with coloredModel when a color swatch is
     * clicked.
     */
    private var atPosition: Int? = null

    lateinit var rootLayout: RelativeLayout

    /**
     * The adapter, the swipe/drag helper and the add logic all mutate this same instance, so it
     * must be reassigned from the loaded record before the adapter is built.
     */
    var adapterList: ArrayList<QuestionResponseModel> = ArrayList()

    var adapter: CreateQuestionResponseAdapter? = null

    private var coloredModel: QuestionResponseModel? = null

    private var queryID: String? = null

    /**
     * Unmanaged copy from copyFromRealm, so it can be changed outside a transaction; stays null
     * when no id is passed or nothing matches.
     */
    var editedModel: QuestionResponseDB? = null

    /**
     * Recolors the model captured when the picker opened and refreshes only its row; nothing
     * happens if no row was picked.
     */
    override fun onColorSelected(dialogId: Int, color: Int) {
            atPosition?.let {
                atPosition->
                coloredModel?.color = color

                adapter?.notifyItemChanged(atPosition)
            }

    }

    override fun onDialogDismissed(dialogId: Int) {

    }


    override fun attachBaseContext(newBase: Context?) {
        // Throws if the framework passes a null context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_question_responses)
        initUI()
        queryID = intent?.getStringExtra("querybyID")
        queryID?.let { id ->
            useRealm { realm ->
                realm.executeTransaction {
                    // Takes the first record whose questionResponseUUID equals the passed id.
                    realm.where(QuestionResponseDB::class.java)
                        .equalTo("questionResponseUUID", id)
                        .findFirst()?.let { editedModel = realm.copyFromRealm(it) }
                }
            }
        }

        // ArrayList(...) copies the elements into a new list, so removing or reordering rows does
        // not touch responseList until save.
        editedModel?.let { editedModel->
            adapterList = ArrayList(editedModel.responseList)
        }


        adapter = CreateQuestionResponseAdapter(this, adapterList, colorPick = object : OnItemClickListener {
            override fun onItemClicked(view: View, position: Int) {
                coloredModel = adapterList[position]
                atPosition = position

                // The dialog is shown with an empty tag, and onColorSelected ignores dialogId, so
                // the only link back to the row is coloredModel/atPosition.
                coloredModel?.let { model ->
                    ColorPickerDialog
                        .newBuilder()
                        .setColor(model.color)
                        .setShowAlphaSlider(true)
                        .setShowColorShades(true)
                        .setAllowCustom(true)
                        .setAllowPresets(true).create().show(supportFragmentManager, "")
                }
            }


        },
                editItem = object : OnItemClickListener {
                    override fun onItemClicked(view: View, position: Int) {
                        adapterList[position].apply {
                            // Copies the four editable fields into a parcelable and sends it to
                            // the single-response editor under the "model" extra.
                            with(QuestionResponseModelParceled()) {
                                color = this@apply.color
                                responseText = this@apply.responseText
                                shortHandEnabled = this@apply.shortHandEnabled
                                shortHandText = this@apply.shortHandText
                                Intent(this@EditQuestionResponsesActivity, EditSingleQuestionResponseActivity::class.java).also {
                                    it.putExtra("model", this)
                                    startActivity(it)
                                }
                                // Stored in the companion, this callback copies the four fields
                                // back into the same list element and refreshes its row; a null
                                // result leaves the element unchanged.
                                onEditQuestionResponseModel = object : OnEditQuestionResponseModel {
                                    override fun finishedEditing(forModel: QuestionResponseModelParceled?) {
                                        forModel?.let {  parceledModel ->
                                            this@apply.apply {
                                                responseText = parceledModel.responseText
                                                shortHandText = parceledModel.shortHandText
                                                shortHandEnabled = parceledModel.shortHandEnabled
                                                color= parceledModel.color
                                                adapter?.notifyItemChanged(position)
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }


                })

        recyclerView.adapter = adapter

        // Both swipe directions call the same deleteItemWithUndo, with rootLayout passed in.
        adapter?.let { adapter ->
            recyclerViewUtils.swipeAndDrag(adapter, dragEnable = true, swipeEnable = true, list = adapterList, context = this,
                    leftThrash = R.drawable.ic_delete, rightThrash = R.drawable.ic_delete, onSwipedLeft = { position ->
                recyclerViewUtils.deleteItemWithUndo(adapterList, adapter, position, rootLayout)

            }, onSwipedRight = { position ->
                recyclerViewUtils.deleteItemWithUndo(adapterList, adapter, position, rootLayout)


            }).also { it.attachToRecyclerView(recyclerView) }
        }


        // Tapping the end drawable of the input adds a new response
        responseInputEditText.setOnTouchListener { _: View, event: MotionEvent ->
            EditTextDrawableClicker().clickListener(event, responseInputEditText, 2) {
                adapter?.let {
                    // Caps the list at five rows: at five, a toast is shown and the lambda returns
                    // without adding.
                    if (it.itemCount == 5) {
                        shortToast("Can't add more")
                        return@clickListener
                    }
                    responseInputEditText.text.apply {
                        // isBlank also rejects whitespace-only input; otherwise the text is
                        // trimmed, so "  Yes " is stored as "Yes".
                        if (isBlank()) {
                            responseInputEditText.error = "Can't be empty"
                        } else {

                            QuestionResponseModel().apply {
                                responseText = responseInputEditText.text.toString().trim()
                            }.also { model ->
                                recyclerViewUtils.insertItemOnLastPosition(adapterList, it, model)
                            }

                            // Clears the field only after a successful insert, so rejected text
                            // stays for correction.
                            responseInputEditText.setText("")
                        }
                    }

                }


            }

            // Returning false lets the EditText keep its own touch handling, such as cursor
            // placement and the keyboard.
            return@setOnTouchListener false
        }


    }


    /**
     * Must run first in onCreate because the lateinit views and recyclerViewUtils are used right
     * after it.
     */
    private fun initUI() {
        rootLayout = findViewById(R.id.rootLay)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.checkedDrawable()
        recyclerView = findViewById(R.id.questionResponsesRecycler)
        responseInputEditText = findViewById(R.id.responseInput)
        layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerViewUtils = RecyclerViewUtils()
    }


    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The toolbar up arrow goes through the same save prompt as the back key.
        if (item?.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * super is not called, so the screen closes only through a dialog button; dismissing the
     * dialog leaves it open.
     */
    override fun onBackPressed() {

        android.app.AlertDialog.Builder(this).apply {
            setMessage("Save responses ?")
            setPositiveButton("Yes") { _: DialogInterface, _: Int ->


                useRealm { realm ->
                    realm.executeTransaction {

                        editedModel?.responseList?.addAll(adapterList)
                        // Replaces the record's responses with the edited list and writes it by
                        // primary key; when editedModel is null, "Yes" neither saves nor closes
                        // the screen.
                        editedModel?.apply {
                            responseList.clear()
                            responseList.addAll(adapterList)
                            realm.insertOrUpdate(this)
                            // The caller gets the record id under "createdAndSelected" with
                            // RESULT_OK.
                            val intent = Intent().putExtra("createdAndSelected", this.questionResponseUUID)
                            setResult(Activity.RESULT_OK, intent)
                            finish()


                        }





                    }
                }
            }


            // Finishes without setResult, so the caller sees the default canceled result and
            // nothing is written.
            setNegativeButton("Discard Changes") { _: DialogInterface, _: Int ->


                finish()

            }

            show()
        }

    }

    companion object {
        /**
         * Static and shared by all instances; each edit click overwrites it with the callback for
         * the row just clicked.
         */
        var onEditQuestionResponseModel: OnEditQuestionResponseModel? = null

    }
}
