/*
 * Gives typed, read-only access to the app's default SharedPreferences, under the same keys the
 * preference screens write. Each getter reads the stored value on every call and falls back to a
 * fixed default when the key was never written. A freshly created instance therefore sees changes
 * made anywhere else in the app.
 */
package com.norsazo.auditpro.settings

import android.content.Context
import android.preference.PreferenceManager

class SettingsPrefs(context: Context) {

    private val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Stored as a string of minutes, defaulting to "0". AccountSettings turns these values into
     * display labels.
     */
    fun syncFrequency(): String? = sharedPreferences.getString("sync_frequency", "0")

    /**
     * Same key that the language list in SettingsFragment writes; returns "en" until a language is
     * chosen.
     */
    fun language(): String? = sharedPreferences.getString("language_pref", "en")

    // Account settings
    fun syncVia(): String? = sharedPreferences.getString("sync_via", "Wi-fi")

    /**
     * Defaults to true, so inspections are kept on the device until the user turns this off.
     */
    fun storeInspectionsOnDevice(): Boolean =
        sharedPreferences.getBoolean("store_inspections_on_device", true)

    // Exporting settings
    fun preventInspectionFromModification(): Boolean =
        sharedPreferences.getBoolean("lock_exporting_options", false)

    // Inspection settings
    fun showInspectionTimer() : Boolean =
        sharedPreferences.getBoolean("show_timer",false)

    fun lockInspectionTimer() : Boolean =
        sharedPreferences.getBoolean("lock_timer",false)

    fun saveImageLocationData() : Boolean =
            sharedPreferences.getBoolean("save_location_data",false)

    fun addTimeStampToImages() : Boolean =
        sharedPreferences.getBoolean("add_timestamp",false)

    //Common Settings
    fun sendAnonStatistics() : Boolean =
        sharedPreferences.getBoolean("anon_statistics",true)

    /**
     * The common-settings flags here default to true, unlike the inspection and development flags.
     */
    fun sendCrashLogReport() : Boolean =
        sharedPreferences.getBoolean("crash_log_report",true)

    fun sendImprovedCrash() : Boolean =
        sharedPreferences.getBoolean("improved_crash",true)

    //Development
    fun enableAdvancedTemplateEditor() : Boolean =
        sharedPreferences.getBoolean("enable_advanced_template_editor",false)


}
