/*
 * Shows the exporting settings page and keeps its lock switch matching the stored
 * lock_exporting_options flag. The flag is read through SettingsPrefs on every resume and after
 * every change to the screen's SharedPreferences. The listener is added in onResume and removed in
 * onPause.
 */
package com.norsazo.auditpro.settings.subSettings

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.norsazo.auditpro.R
import com.norsazo.auditpro.settings.SettingsPrefs

class ExportingSettings : PreferenceFragmentCompat(), OnSharedPreferenceChangeListener {
    private lateinit var lock_exporting_options: SwitchPreference

    /**
     * Any key change triggers a re-read; the flag reads as false when it was never set.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        val preferences = SettingsPrefs(requireActivity())
        lock_exporting_options.isChecked = preferences.preventInspectionFromModification()
    }

    override fun onResume() {
        super.onResume()
        preferenceScreen.sharedPreferences.registerOnSharedPreferenceChangeListener(this)

        // Catches changes made while the listener was unregistered.
        val preferences = SettingsPrefs(requireActivity())
        lock_exporting_options.isChecked = preferences.preventInspectionFromModification()
    }

    override fun onPause() {
        super.onPause()
        preferenceScreen.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.exporting_settings, rootKey)

        // Throws if the XML has no lock_exporting_options switch, because the nullable result is
        // cast.
        lock_exporting_options = findPreference<SwitchPreference>("lock_exporting_options") as SwitchPreference
    }
}
