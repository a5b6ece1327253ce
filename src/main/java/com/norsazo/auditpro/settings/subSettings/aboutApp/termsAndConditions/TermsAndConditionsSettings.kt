/*
 * Fragment screen derived from PreferenceFragmentCompat, whose onCreatePreferences adds no
 * preferences to the screen.
 */
package com.norsazo.auditpro.settings.subSettings.aboutApp.termsAndConditions

import android.os.Bundle

import androidx.preference.PreferenceFragmentCompat

class TermsAndConditionsSettings : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    }
}
