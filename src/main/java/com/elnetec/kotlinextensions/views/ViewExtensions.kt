package com.elnetec.kotlinextensions.views

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.LayoutRes

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Inflates the layout with this group as parent for its layout params, without attaching it.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View =
    LayoutInflater.from(context).inflate(layoutRes, this, false)

/**
 * Sets the text; in an EditText the cursor goes to the end of the new text.
 */
fun TextView.setTheText(text: String?) {
    setText(text)
    if (this is EditText) setSelection(length())
}

/**
 * Adds a TextWatcher that passes each onTextChanged call (text, start, before, count) to the
 * block, and returns the watcher so it can be removed.
 */
fun TextView.addTextWatcher(onTextChanged: (CharSequence?, Int, Int, Int) -> Unit): TextWatcher {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable?) {}
    }
    addTextChangedListener(watcher)
    return watcher
}
