/*
 * Preference screen fragment; the framework passes savedInstanceState and rootKey to
 * onCreatePreferences while creating it.
 */
package com.norsazo.auditpro.settings.subSettings.aboutApp.privacyPolicy

import android.os.Bundle

import androidx.preference.PreferenceFragmentCompat

class PrivacyPolicySettings : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    }

}
