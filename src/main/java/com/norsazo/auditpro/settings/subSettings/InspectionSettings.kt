/*
 * Shows the inspection settings page and keeps its two timer switches equal to the stored
 * show_timer and lock_timer flags. Both are re-read through SettingsPrefs on each resume and after
 * any change to the screen's SharedPreferences. The listener is only registered between onResume
 * and onPause. onCreatePreferences must fill the lateinit fields before either refresh runs.
 */
package com.norsazo.auditpro.settings.subSettings

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.norsazo.auditpro.R
import com.norsazo.auditpro.settings.SettingsPrefs

class InspectionSettings : PreferenceFragmentCompat(), OnSharedPreferenceChangeListener{

    private lateinit var  show_timer : SwitchPreference
    private lateinit var lock_timer : SwitchPreference

    /**
     * Refreshes both switches whatever key changed; each flag reads as false when unset.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        val preferences = SettingsPrefs(requireActivity())
        lock_timer.isChecked = preferences.lockInspectionTimer()
        show_timer.isChecked = preferences.showInspectionTimer()
    }

    override fun onPause() {
        super.onPause()
        preferenceScreen.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        preferenceScreen.sharedPreferences.registerOnSharedPreferenceChangeListener(this)

        // Resyncs after the pause, since changes made while unregistered produced no callback.
        val preferences = SettingsPrefs(requireActivity())
        lock_timer.isChecked = preferences.lockInspectionTimer()
        show_timer.isChecked = preferences.showInspectionTimer()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.inspection_settings, rootKey)


        // Casts to non-null types, so a key missing from inspection_settings throws here.
        lock_timer = findPreference<SwitchPreference>("lock_timer") as SwitchPreference
        show_timer = findPreference<SwitchPreference>("show_timer") as SwitchPreference
    }
}
