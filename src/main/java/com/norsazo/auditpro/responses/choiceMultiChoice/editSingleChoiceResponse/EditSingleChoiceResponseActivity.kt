/*
 * Lets the user edit one choice response, received as a parcelable under the "model" extra: its
 * text, its shorthand text, whether shorthand is on, and its color. Each input writes straight
 * into that model as it changes, and the color picker dialog reports back through onColorSelected.
 * Leaving the screen by back or by the up arrow gives the edited model to the static callbacks of
 * the two listing screens, then finishes.
 */
package com.norsazo.auditpro.responses.choiceMultiChoice.editSingleChoiceResponse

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
import com.norsazo.auditpro.responses.choiceMultiChoice.createChoiceResponse.CreateChoiceResponsesActivity
import com.norsazo.auditpro.responses.choiceMultiChoice.editChoiceResponses.EditChoiceResponsesActivity
import com.norsazo.auditpro.responses.choiceMultiChoice.model.ChoiceResponseModelParceled
import com.norsazo.auditpro.utils.checkedDrawable
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Implements the picker's listener so the dialog opened from the color circle delivers its result
 * to this activity.
 */
class EditSingleChoiceResponseActivity : AppCompatActivity(), ColorPickerDialogListener {

    private lateinit var shorthandInputEditText: EditText
    private lateinit var shortHandSwitch: Switch
    private lateinit var responseInputEditText: EditText
    private lateinit var responseColorButtonAndPreview: CircleImageView
    /**
     * Null when the intent has no "model" extra; then the safe calls skip every write, and null is
     * what gets passed on when leaving.
     */
    private var parceled: ChoiceResponseModelParceled? = null

    /**
     * The dialogId is not checked because this screen opens only one picker.
     */
    override fun onColorSelected(dialogId: Int, pickedColor: Int) {
        parceled?.apply {
            color = pickedColor
        }
        responseColorButtonAndPreview.setBackgroundColor(pickedColor)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_single_choice_response)
        initUI()
        // The order matters: initUI must find the views first, and the model must be read before
        // initData copies it into those views.
        parceled = intent.getParcelableExtra("model")
        initData()
        // The watchers are attached after initData, so filling the fields with the model's values
        // does not fire them.
        setupController()

    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The up arrow is sent through onBackPressed so that it hands back the model the same way
        // the back button does.
        if (item?.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initData() {
        parceled?.apply {
            // The shorthand field can be edited only while shorthand is on, which matches the
            // switch.
            shorthandInputEditText.isEnabled = shortHandEnabled
            shortHandSwitch.isChecked = shortHandEnabled
            responseInputEditText.setText(responseText, TextView.BufferType.EDITABLE)
            shorthandInputEditText.setText(shortHandText, TextView.BufferType.EDITABLE)
            responseColorButtonAndPreview.setBackgroundColor(color)
            responseColorButtonAndPreview.setOnClickListener {
                // The dialog opens on the model's color as it is at the time of the tap, so an
                // earlier pick shows up again.
                ColorPickerDialog.newBuilder()
                        .setColor(color)
                        .setShowAlphaSlider(true)
                        .setShowColorShades(true)
                        .setAllowCustom(true)
                        .setAllowPresets(true)
                        .create()
                        .show(supportFragmentManager, "")

            }
        }
    }

    override fun onBackPressed() {
        // Both callbacks are nullable and a null one is skipped. Each one gets the same model
        // instance that this screen edited in place.
        EditChoiceResponsesActivity.onEditChoiceResponseModel?.finishedEditing(parceled)
        CreateChoiceResponsesActivity.onEditChoiceResponseModel?.finishedEditing(parceled)
        finish()
    }

    private fun initUI() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            checkedDrawable()
        }
        responseInputEditText = findViewById(R.id.responseInput)
        shorthandInputEditText = findViewById(R.id.shorthandInput)
        shortHandSwitch = findViewById(R.id.shortHandSwitcher)
        responseColorButtonAndPreview = findViewById(R.id.responseColor)
    }

    private fun setupController() {

        responseInputEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke stores the trimmed text. For example, typing " Yes " stores
                // "Yes", while the field still shows the spaces.
                parceled?.responseText = s.toString().trim()
            }

        })

        shorthandInputEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                parceled?.shortHandText = s.toString().trim()
            }
        })

        // Keeps the model flag and the field's enabled state in step. Turning shorthand off keeps
        // the shorthand text already entered.
        shortHandSwitch.setOnCheckedChangeListener { _, isChecked ->
            parceled?.shortHandEnabled = isChecked
            shorthandInputEditText.isEnabled = isChecked
        }

    }

    /**
     * Nothing to do here, because only onColorSelected changes the color, so closing the dialog
     * without a pick leaves the model as it was.
     */
    override fun onDialogDismissed(dialogId: Int) {

    }
}
