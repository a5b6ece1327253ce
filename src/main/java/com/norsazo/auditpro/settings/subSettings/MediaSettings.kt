/*
 * Shows the media settings screen from an XML resource and keeps its two switches, timestamp and
 * location data, matching the values SettingsPrefs returns. onCreatePreferences binds the
 * switches, onResume registers a change listener and refreshes them, and onPause removes the
 * listener, so updates arrive only while the screen is resumed.
 */
package com.norsazo.auditpro.settings.subSettings

import android.content.SharedPreferences
import android.os.Bundle

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference

import com.norsazo.auditpro.R
import com.norsazo.auditpro.settings.SettingsPrefs

class MediaSettings : PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    private lateinit var add_timestamp: SwitchPreference
    private lateinit var save_location_data: SwitchPreference


    /**
     * Ignores the key and rereads both values through a new SettingsPrefs on every change, so any
     * preference change, even an unrelated one, resets both switches.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        var prefs = SettingsPrefs(requireActivity())
        add_timestamp.isChecked = prefs.addTimeStampToImages()
        save_location_data.isChecked = prefs.saveImageLocationData()
    }


    override fun onResume() {
        super.onResume()
        preferenceScreen.sharedPreferences
            .registerOnSharedPreferenceChangeListener(this)
        var prefs = SettingsPrefs(requireActivity())
            add_timestamp.isChecked = prefs.addTimeStampToImages()
            save_location_data.isChecked = prefs.saveImageLocationData()
    }

    override fun onPause() {
        super.onPause()
        preferenceScreen.sharedPreferences
            .unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.media_settings, rootKey)

        // Each cast throws if media_settings lacks the key or the key names a preference that is
        // not a SwitchPreference.
        add_timestamp =  findPreference<Preference>("add_timestamp") as SwitchPreference
        save_location_data =  findPreference<Preference>("save_location_data") as SwitchPreference
    }

}
