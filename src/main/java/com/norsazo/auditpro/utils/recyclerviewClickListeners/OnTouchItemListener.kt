/*
 * Callback passing a raw touch event from a list row, with its position.
 */
package com.norsazo.auditpro.utils.recyclerviewClickListeners

import android.view.MotionEvent
import android.view.View

interface OnTouchItemListener {
    fun onTouch(v: View, event: MotionEvent, position: Int)
}
