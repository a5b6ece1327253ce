/*
 * Shows the privacy settings screen and mirrors three switches, anonymous statistics, crash log
 * report and improved crash, from SettingsPrefs. The switches are bound in onCreatePreferences,
 * which runs before onResume, so the lateinit fields are set when onResume refreshes them and
 * registers the listener that onPause removes.
 */
package com.norsazo.auditpro.settings.subSettings

import android.content.SharedPreferences
import android.os.Bundle

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference

import com.norsazo.auditpro.R
import com.norsazo.auditpro.settings.SettingsPrefs

class PrivacySettings : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener  {

    private lateinit var anon_statistics: SwitchPreference
    private lateinit var crash_log_report: SwitchPreference
    private lateinit var improved_crash: SwitchPreference



    /**
     * Every change, whatever its key, rereads all three values from SettingsPrefs instead of from
     * the passed preferences.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        var prefs = SettingsPrefs(requireActivity())
        anon_statistics.isChecked = prefs.sendAnonStatistics()
        crash_log_report.isChecked = prefs.sendCrashLogReport()
        improved_crash.isChecked = prefs.sendImprovedCrash()
    }


    override fun onResume() {
        super.onResume()
        preferenceScreen.sharedPreferences
            .registerOnSharedPreferenceChangeListener(this)

        // Refreshes here because changes made while the screen was paused reached no listener.
        var prefs = SettingsPrefs(requireActivity())
        anon_statistics.isChecked = prefs.sendAnonStatistics()
        crash_log_report.isChecked = prefs.sendCrashLogReport()
        improved_crash.isChecked = prefs.sendImprovedCrash()

    }

    override fun onPause() {
        super.onPause()
        preferenceScreen.sharedPreferences
            .unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.privacy_settings, rootKey)

        // Each cast throws if privacy_settings lacks the key or the key names another preference
        // type.
        anon_statistics =  findPreference<Preference>("anon_statistics") as SwitchPreference
        crash_log_report =  findPreference<Preference>("crash_log_report") as SwitchPreference
        improved_crash =  findPreference<Preference>("improved_crash") as SwitchPreference
    }

}
