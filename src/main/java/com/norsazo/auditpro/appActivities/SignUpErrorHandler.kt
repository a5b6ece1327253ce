/*
 * Logs each sign-up stream failure at debug level, keeping only the throwable's message text.
 */
package com.norsazo.auditpro.appActivities

import android.util.Log

import io.reactivex.functions.Consumer

object SignUpErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Log.d("Error on sign up", error.message.toString())
    }
}
