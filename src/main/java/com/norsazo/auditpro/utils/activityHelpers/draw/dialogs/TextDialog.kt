/*
 * A dialog takes a text entry or an edit, and a tinted drawable at the input's end opens a colour
 * picker. The arguments "text", "edit" and "color" fill the input, choose which of two companion
 * listeners gets the result, and give the picker its starting colour. onCreateView inflates and
 * fills the views, and onActivityCreated runs after it to attach the touch and click handlers. On
 * submit, the trimmed text goes to onEditSubmitted when editing and to onTextSubmitted otherwise,
 * and the dialog closes.
 */
package com.norsazo.auditpro.utils.activityHelpers.draw.dialogs

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import com.elnetec.kotlinextensions.views.EditTextDrawableClicker
import com.norsazo.auditpro.R
import com.norsazo.auditpro.utils.activityHelpers.draw.listeners.OnTextSubmitted
import com.jaredrummler.android.colorpicker.ColorPickerDialog

class TextDialog : DialogFragment() {

    private lateinit var textInput: EditText
    private lateinit var submitButton: Button
    private lateinit var cancelButton: Button
    private var text: String? = null
    private var edit: Boolean = false
    private var color: Int? = null
    private lateinit var bg: RelativeLayout

    companion object {
        /**
         * Both slots are static and shared by every TextDialog, so new text and edits can reach
         * different handlers. A null slot drops the result.
         */
        var onTextSubmitted: OnTextSubmitted? = null
        var onEditSubmitted: OnTextSubmitted? = null
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.draw_add_text_dialog, container, false)
        bg = view.findViewById(R.id.bg)
        bg.setBackgroundColor(Color.rgb(123, 123, 123))
        textInput = view.findViewById(R.id.textInput)
        submitButton = view.findViewById(R.id.submit)
        cancelButton = view.findViewById(R.id.cancel)

        val b = arguments?.getBoolean("edit", false)
        text = arguments?.getString("text", "")
        // Once arguments exist, getInt returns 0 when "color" is absent, so color is non-null, and
        // that 0 later replaces the black default in the picker.
        color = arguments?.getInt("color", 0)
        // With no arguments, text is null and the input stays empty. Otherwise the input starts
        // with the given string, or an empty one if the key is absent.
        text?.let { textInput.setText(it, TextView.BufferType.EDITABLE) }
        b?.let { edit = it }
        val drawable: Drawable? = ContextCompat.getDrawable(requireActivity(), R.drawable.fill_color)
        if(drawable != null) {
            DrawableCompat.setTint(
                    drawable,
                    ContextCompat.getColor(
                            requireActivity(),
                            R.color.colorPrimary
                    )
            )
            // The drawable goes in the end position, the third of the four relative slots.
            textInput.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
        }
        return view
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The listener returns false, which leaves the touch unconsumed, so the EditText still
        // moves the cursor and shows the keyboard while a tap on the drawable also opens the
        // picker.
        textInput.setOnTouchListener { _, motionEvent ->
            val handle = false
            EditTextDrawableClicker().apply {
                clickListener(motionEvent, textInput, 2) {
                    // fragmentManager is null while the dialog is not attached, and then the tap
                    // does nothing.
                    fragmentManager?.let {
                        ColorPickerDialog.newBuilder().apply {
                            setShowColorShades(true)
                            setAllowPresets(true)
                            setAllowCustom(true)
                            // Black is only the fallback start colour, because the next line
                            // overrides it whenever color is non-null.
                            setColor(Color.BLACK)
                            color?.let { color -> setColor(color) }
                            // The dialog id tags this picker, so whoever receives its colour
                            // result can tell it apart from other pickers.
                            setDialogId(3)
                            setShowAlphaSlider(true)
                        }.also { builder ->
                            builder.create().show(it, "")
                        }
                    }
                }
            }
            handle
        }


        cancelButton.setOnClickListener {
            this.dismiss()
        }


        submitButton.setOnClickListener {
            if (edit) {
                // Trimming removes surrounding spaces, so an entry of only spaces arrives as an
                // empty string.
                onEditSubmitted?.forText(textInput.text.toString().trim())
                dismissAllowingStateLoss()
            } else {
                onTextSubmitted?.forText(textInput.text.toString().trim())
                dismissAllowingStateLoss()
            }
        }


    }


}
