/*
 * Settings fragment extending PreferenceFragmentCompat; its onCreatePreferences body leaves the
 * preference screen empty.
 */
package com.norsazo.auditpro.settings.subSettings.notifications.sms

import android.os.Bundle

import androidx.preference.PreferenceFragmentCompat

class SmsNotificationsSettings : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    }
}
