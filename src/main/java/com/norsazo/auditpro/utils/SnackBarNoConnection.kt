/*
 * Wraps one indefinite Snackbar showing the no-internet message, which stays on screen until hide
 * dismisses it.
 */
package com.norsazo.auditpro.utils

import android.content.Context
import android.view.View
import com.norsazo.auditpro.R
import com.google.android.material.snackbar.Snackbar

class SnackBarNoConnection(view: View, context: Context) {
    private val snackbar = Snackbar.make(view, context.getString(R.string.no_internet), Snackbar.LENGTH_INDEFINITE)

    fun show() = snackbar.show()

    fun hide() = snackbar.dismiss()
}
