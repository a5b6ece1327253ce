package com.norsazo.auditpro.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import com.norsazo.auditpro.R

/**
 * Sets up the app's notification channel (Android 8 and later) when created, so that
 * notifications of the app can be posted on it.
 */
class NotificationHelper(base: Context) : ContextWrapper(base) {

    val manager: NotificationManager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.notifications), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }

    companion object {
        const val CHANNEL_ID = "auditpro_notifications"
    }
}
