/*
 * Shows the template editor settings and keeps the single advanced editor switch matching
 * SettingsPrefs.enableAdvancedTemplateEditor(). The switch is found in onCreatePreferences, and
 * the listener is live only between onResume and onPause.
 */
package com.norsazo.auditpro.settings.subSettings

import android.content.SharedPreferences
import android.os.Bundle

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference

import com.norsazo.auditpro.R
import com.norsazo.auditpro.settings.SettingsPrefs

class TemplateEditorSettings : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener  {
    private lateinit var advancedTemplateCheckBox: SwitchPreference

    /**
     * Rereads the value on any preference change, not only on the switch's own key.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        var prefs = SettingsPrefs(requireActivity())
        advancedTemplateCheckBox.isChecked = prefs.enableAdvancedTemplateEditor()
     }

    override fun onResume() {
        super.onResume()
        preferenceScreen.sharedPreferences
            .registerOnSharedPreferenceChangeListener(this)
        // Syncs on resume because changes made while paused were not heard.
        var prefs = SettingsPrefs(requireActivity())
        advancedTemplateCheckBox.isChecked = prefs.enableAdvancedTemplateEditor()
    }

    override fun onPause() {
        super.onPause()
        preferenceScreen.sharedPreferences
            .unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.template_editor_settings, rootKey)
        // The key differs from the field name, and the cast throws if the resource lacks it.
        advancedTemplateCheckBox =  findPreference<Preference>("enable_advanced_template_editor") as SwitchPreference
    }
}
