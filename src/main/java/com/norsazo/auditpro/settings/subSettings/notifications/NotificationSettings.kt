/*
 * Preference fragment that builds its screen from the notifications_settings XML resource.
 */
package com.norsazo.auditpro.settings.subSettings.notifications

import android.os.Bundle

import androidx.preference.PreferenceFragmentCompat

import com.norsazo.auditpro.R

class NotificationSettings : PreferenceFragmentCompat(){

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // A non-null rootKey roots the screen at the nested PreferenceScreen with that key.
        setPreferencesFromResource(R.xml.notifications_settings, rootKey)
    }
}
