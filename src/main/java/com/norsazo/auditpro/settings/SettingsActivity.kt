/*
 * Hosts SettingsFragment. A preference that names a fragment (app:fragment in the settings XML)
 * opens that sub-screen in place, on the back stack; back and up return to the previous screen.
 */
package com.norsazo.auditpro.settings

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.norsazo.auditpro.R

class SettingsActivity : AppCompatActivity(), PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    /**
     * Wraps the base context in the saved language before anything is inflated, so every settings
     * screen uses that language.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Added only on first creation; after a recreation the fragment manager restores the
        // existing fragment, and adding it again would create a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.settings_container, SettingsFragment())
                .commit()
        }
    }

    override fun onPreferenceStartFragment(caller: PreferenceFragmentCompat, pref: Preference): Boolean {
        // Returning false for a preference without a fragment name leaves the click to the default
        // handling.
        val fragmentName = pref.fragment ?: return false
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, fragmentName)
        fragment.arguments = pref.extras
        // The calling screen becomes the target fragment, so the sub-screen can reach the screen
        // that opened it.
        fragment.setTargetFragment(caller, 0)
        supportFragmentManager.beginTransaction()
            .replace(R.id.settings_container, fragment)
            .addToBackStack(null)
            .commit()
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up pops one sub-screen; when nothing is left on the back stack, it closes the activity.
        if (!supportFragmentManager.popBackStackImmediate()) finish()
        return true
    }
}
