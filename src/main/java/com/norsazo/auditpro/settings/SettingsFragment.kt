/*
 * Builds the main settings screen from the settings XML resource and wires up two of its entries.
 * Choosing a language applies the new locale to the activity. It then relaunches HomeActivity in a
 * fresh task with an openSettings extra set to true. The about entry shows the installed version
 * name and a summary built from three string resources.
 */
package com.norsazo.auditpro.settings

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.norsazo.auditpro.R
import com.norsazo.auditpro.appActivities.HomeActivity

class SettingsFragment : PreferenceFragmentCompat() {

    private lateinit var about_appPreference: Preference
    private lateinit var language_pref: ListPreference

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings, rootKey)

        // Both lookups are cast to non-null types, so a key missing from the XML throws here
        // rather than at first use.
        about_appPreference = findPreference<Preference>("about_app") as Preference
        language_pref = findPreference<ListPreference>("language_pref") as ListPreference

        language_pref.setOnPreferenceChangeListener { preference, newValue ->
            LocaleHelper.setLocale(requireActivity(), newValue.toString())
            val intent = Intent(activity, HomeActivity::class.java)
            intent.putExtra("openSettings", true)
            // NEW_TASK together with CLEAR_TASK drops the current back stack, so every activity is
            // recreated under the new locale. Returning true lets the list store the chosen value.
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            return@setOnPreferenceChangeListener true
        }

        try {
            val pInfo: PackageInfo =
                requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0)
            about_appPreference.title =
                getString(R.string.about_version) + " " + pInfo.versionName.toString()
            about_appPreference.summary =
                getString(R.string.terms_n_conditions) + ", " + getString(R.string.privacy_policy) + ", " + getString(
                    R.string.acknowledgements
                )
        } catch (e: PackageManager.NameNotFoundException) {
            // If the package lookup fails, the about entry keeps the title and summary given in
            // the XML.
            e.printStackTrace()
        }

    }
}
