/*
 * Logs the message of any add-members request error at debug level and does nothing else.
 */
package com.norsazo.auditpro.appActivities

import android.util.Log
import io.reactivex.functions.Consumer

internal object AddMembersErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Log.d("error on add members", error.message.toString())
    }
}
