/*
 * Settings screen built on PreferenceFragmentCompat, whose onCreate calls onCreatePreferences with
 * the given rootKey.
 */
package com.norsazo.auditpro.settings.subSettings.aboutApp.acknowledgements

import android.os.Bundle

import androidx.preference.PreferenceFragmentCompat

class AcknowledgementsSettings : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    }
}
