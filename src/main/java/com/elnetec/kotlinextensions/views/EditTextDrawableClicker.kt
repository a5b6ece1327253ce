package com.elnetec.kotlinextensions.views

import android.view.MotionEvent
import android.widget.TextView

/**
 * Tells whether a touch event is the end of a tap on one of a text field's compound drawables,
 * by the index of TextView.getCompoundDrawables: 0 left, 1 top, 2 right, 3 bottom.
 */
class EditTextDrawableClicker {

    /**
     * Runs onClick when the event lifts the finger inside the drawable at drawableIndex, and
     * returns whether it did.
     */
    fun clickListener(event: MotionEvent, editText: TextView, drawableIndex: Int, onClick: () -> Unit): Boolean {
        if (event.action != MotionEvent.ACTION_UP) return false
        val drawable = editText.compoundDrawables.getOrNull(drawableIndex) ?: return false
        val x = event.x
        val y = event.y
        val hit = when (drawableIndex) {
            0 -> x <= editText.paddingLeft + drawable.bounds.width()
            1 -> y <= editText.paddingTop + drawable.bounds.height()
            2 -> x >= editText.width - editText.paddingRight - drawable.bounds.width()
            3 -> y >= editText.height - editText.paddingBottom - drawable.bounds.height()
            else -> false
        }
        if (hit) onClick()
        return hit
    }
}
