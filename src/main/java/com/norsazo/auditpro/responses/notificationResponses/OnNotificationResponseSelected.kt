/*
 * Callback that receives the chosen response text when the notification response picker closes.
 */
package com.norsazo.auditpro.responses.notificationResponses

interface OnNotificationResponseSelected {
    fun forNotification(notificationText: String)
}
