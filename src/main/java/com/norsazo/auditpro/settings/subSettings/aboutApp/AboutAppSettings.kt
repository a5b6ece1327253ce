/*
 * Shows the about screen from the about_app_settings XML resource, with no state, listeners or
 * change handling.
 */
package com.norsazo.auditpro.settings.subSettings.aboutApp

import android.os.Bundle

import androidx.preference.PreferenceFragmentCompat

import com.norsazo.auditpro.R

class AboutAppSettings : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.about_app_settings, rootKey)
    }


}
