package com.norsazo.auditpro.notifications

import android.content.Context
import android.content.ContextWrapper

/**
 * A ContextWrapper that NotificationsActivity constructs; nothing more is called on it.
 */
class NotificationHelper(base: Context) : ContextWrapper(base)
