/*
 * Shows the account settings page and keeps three of its entries in step with stored values. While
 * the fragment is resumed, it listens to the screen's SharedPreferences. Each change and each
 * resume re-reads the values through SettingsPrefs, sets the checkbox, and writes readable
 * summaries for the sync method and the sync frequency. onCreatePreferences must run first,
 * because the other methods use the lateinit fields it fills.
 */
package com.norsazo.auditpro.settings.subSettings

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.os.Bundle
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import com.norsazo.auditpro.R
import com.norsazo.auditpro.settings.SettingsPrefs

class AccountSettings :
    PreferenceFragmentCompat(), OnSharedPreferenceChangeListener {

    private lateinit var storeInspectionsOnDevice: CheckBoxPreference
    private lateinit var syncFrequency: ListPreference
    private lateinit var syncVia: ListPreference
    private lateinit var credentials: SharedPreferences

    /**
     * Ignores which key changed and refreshes all three entries from storage.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        val preferences = SettingsPrefs(requireActivity())
        storeInspectionsOnDevice.isChecked = preferences.storeInspectionsOnDevice()
        syncVia.summary = preferences.syncVia()
        val selectedSync = preferences.syncFrequency()

        // Maps stored minute strings to labels: "15" gives "15 minutes", and "0" gives the
        // localized never text. Any other value, or null, leaves the previous summary in place.
        when (selectedSync) {
            "1" -> syncFrequency.summary = "1 minute"
            "3" -> syncFrequency.summary = "3 minutes"
            "5" -> syncFrequency.summary = "5 minutes"
            "15" -> syncFrequency.summary = "15 minutes"
            "30" -> syncFrequency.summary = "30 minutes"
            "60" -> syncFrequency.summary = "60 minutes"
            "0" -> syncFrequency.summary = getString(R.string.never)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so change callbacks arrive only while the page
        // is in the foreground.
        preferenceScreen.sharedPreferences
            .unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        preferenceScreen.sharedPreferences
            .registerOnSharedPreferenceChangeListener(this)
        // Refreshes on resume because values may have changed while no listener was registered.
        val preferences = SettingsPrefs(requireActivity())
        storeInspectionsOnDevice.isChecked = preferences.storeInspectionsOnDevice()
        syncVia.summary = preferences.syncVia()

        val selectedSync = preferences.syncFrequency()

        when (selectedSync) {
            "1" -> syncFrequency.summary = "1 minute"
            "3" -> syncFrequency.summary = "3 minutes"
            "5" -> syncFrequency.summary = "5 minutes"
            "15" -> syncFrequency.summary = "15 minutes"
            "30" -> syncFrequency.summary = "30 minutes"
            "60" -> syncFrequency.summary = "60 minutes"
            "0" -> syncFrequency.summary = getString(R.string.never)
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {

        setPreferencesFromResource(R.xml.account_settings, rootKey)

        // Casts to non-null types, so a key missing from account_settings throws here.
        storeInspectionsOnDevice = findPreference<CheckBoxPreference>("store_inspections_on_device") as CheckBoxPreference
        syncFrequency = findPreference<ListPreference>("sync_frequency") as ListPreference
        syncVia = findPreference<ListPreference>("sync_via") as ListPreference


    }
}
