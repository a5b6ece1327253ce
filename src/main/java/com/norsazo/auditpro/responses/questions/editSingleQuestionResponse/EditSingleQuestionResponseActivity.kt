/*
 * Lets the user edit one question response passed in the intent: its text, an optional shorthand
 * text with a switch that enables it, and its color picked from a dialog. The views are found
 * first, then filled from the model, and only after that are listeners attached, so filling the
 * views does not write back into the model. Every edit changes the same model object in place.
 * Leaving the screen hands that object to the static callbacks of the two response list
 * activities.
 */
package com.norsazo.auditpro.responses.questions.editSingleQuestionResponse

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.norsazo.auditpro.R
import com.norsazo.auditpro.responses.questions.createQuestionResponse.CreateQuestionResponsesActivity
import com.norsazo.auditpro.responses.questions.editQuestionResponses.EditQuestionResponsesActivity
import com.norsazo.auditpro.responses.questions.model.QuestionResponseModelParceled
import com.norsazo.auditpro.utils.checkedDrawable
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener

import de.hdodenhof.circleimageview.CircleImageView

class EditSingleQuestionResponseActivity : AppCompatActivity(), ColorPickerDialogListener {
    private lateinit var responseInputEditText: EditText
    private lateinit var shorthandInputEditText: EditText
    private lateinit var shortHandSwitch: Switch
    private lateinit var responseColorButtonAndPreview: CircleImageView

    /**
     * Model read from the intent extra "model". It stays null if the extra is missing; every edit
     * is then ignored and null is handed back on leaving.
     */
    private var parceled: QuestionResponseModelParceled? = null
    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context through LocaleHelper before passing it on, so the activity's
        // resources come from the context it returns.
        val context = LocaleHelper.onAttach(newBase!!)
        super.attachBaseContext(context)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_response)
        initUI()
        parceled = intent.getParcelableExtra("model")
        initData()
        setupController()
    }

    private fun setupController() {
        responseInputEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Stores the text trimmed on every keystroke while the field keeps exactly what was
            // typed, so typing "Yes  " leaves "Yes" in the model.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                parceled?.let {
                    it.responseText = s.toString().trim()
                }
            }
        })


        shorthandInputEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                parceled?.let {
                    it.shortHandText = s.toString().trim()
                }
            }
        })



        // Keeps the model flag and the field's enabled state in step. Turning the switch off
        // disables the field but leaves the stored shorthand text unchanged.
        shortHandSwitch.setOnCheckedChangeListener { _, isChecked ->
            parceled?.let {
                it.shortHandEnabled = isChecked
            }
            shorthandInputEditText.isEnabled = isChecked
        }



    }

    private fun initData() {
        parceled?.let { questionResponseModel ->
            shorthandInputEditText.isEnabled = questionResponseModel.shortHandEnabled
            shortHandSwitch.isChecked = questionResponseModel.shortHandEnabled
            responseInputEditText.setText(questionResponseModel.responseText, TextView.BufferType.EDITABLE)
            shorthandInputEditText.setText(questionResponseModel.shortHandText, TextView.BufferType.EDITABLE)
            responseColorButtonAndPreview.setBackgroundColor(questionResponseModel.color)

            responseColorButtonAndPreview.setOnClickListener {
                // The builder reads questionResponseModel.color at click time. Because
                // onColorSelected writes to this same object, reopening the dialog starts from the
                // last color picked.
                ColorPickerDialog.newBuilder()
                    .setColor(questionResponseModel.color)
                    .setShowAlphaSlider(true)
                    .setShowColorShades(true)
                    .setAllowCustom(true)
                    .setAllowPresets(true).create().show(supportFragmentManager, "")

            }

        }


    }

    /**
     * Receives the dialog's choice. dialogId is ignored because this screen opens only one color
     * dialog.
     */
    override fun onColorSelected(dialogId: Int, pickedColor: Int) {
        parceled?.color = pickedColor
        responseColorButtonAndPreview.setBackgroundColor(pickedColor)
    }

    override fun onDialogDismissed(dialogId: Int) {
    }

    /**
     * Hands the edited model to whichever of the two list activities has set its static callback,
     * then closes. This replaces the default back behavior rather than adding to it.
     */
    override fun onBackPressed() {
        EditQuestionResponsesActivity.onEditQuestionResponseModel?.finishedEditing(parceled)
        CreateQuestionResponsesActivity.onEditQuestionResponseModel?.finishedEditing(parceled)
        finish()
    }


    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            // The toolbar up arrow takes the same path as back, so edits made before leaving that
            // way are returned too.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Must run before initData and setupController, which use these lateinit views.
     */
    private fun initUI() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.checkedDrawable()
        responseInputEditText = this.findViewById(R.id.responseInput)
        shorthandInputEditText = this.findViewById(R.id.shorthandInput)
        shortHandSwitch = this.findViewById(R.id.shortHandSwitcher)
        responseColorButtonAndPreview = this.findViewById(R.id.responseColor)
    }
}
