/*
 * Drives the settings screens under Robolectric. One test reaches SettingsActivity from the home
 * screen's More tab, then walks each sub-screen and nested sub-screen by tapping preference
 * entries and navigating up, checking which PreferenceFragmentCompat is shown after every step.
 * The helpers open, back and started either idle the main looper or consume the last started
 * intent, so each must come right after the action it waits on. Other tests change a list
 * preference and read it back through SettingsPrefs, store a language and check it is applied and
 * triggers a restart, and check the about entry's title.
 */
package com.norsazo.auditpro.settings

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norsazo.auditpro.R
import com.norsazo.auditpro.appActivities.HomeActivity
import com.norsazo.auditpro.settings.subSettings.AccountSettings
import com.norsazo.auditpro.settings.subSettings.ExportingSettings
import com.norsazo.auditpro.settings.subSettings.InspectionSettings
import com.norsazo.auditpro.settings.subSettings.MediaSettings
import com.norsazo.auditpro.settings.subSettings.PrivacySettings
import com.norsazo.auditpro.settings.subSettings.TemplateEditorSettings
import com.norsazo.auditpro.settings.subSettings.aboutApp.AboutAppSettings
import com.norsazo.auditpro.settings.subSettings.aboutApp.acknowledgements.AcknowledgementsSettings
import com.norsazo.auditpro.settings.subSettings.aboutApp.privacyPolicy.PrivacyPolicySettings
import com.norsazo.auditpro.settings.subSettings.aboutApp.termsAndConditions.TermsAndConditionsSettings
import com.norsazo.auditpro.settings.subSettings.notifications.NotificationSettings
import com.norsazo.auditpro.settings.subSettings.notifications.email.EmailNotificationsSettings
import com.norsazo.auditpro.settings.subSettings.notifications.push.PushNotificationsSettings
import com.norsazo.auditpro.settings.subSettings.notifications.sms.SmsNotificationsSettings
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Captured when the test instance is built, before the test body runs; restoreLocale puts it
     * back after each test so a locale change made by the language test cannot carry into later
     * tests.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    /**
     * Builds SettingsActivity through create, start and resume directly, skipping the home screen,
     * for tests that only need the settings screen itself.
     */
    private fun settings() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    /**
     * The cast fails the test at once if the container holds anything other than a preference
     * fragment.
     */
    private fun SettingsActivity.shown() =
        supportFragmentManager.findFragmentById(R.id.settings_container) as PreferenceFragmentCompat

    /** Taps the entry [key] of the screen shown and returns the screen it opens. */
    private fun SettingsActivity.open(key: String): PreferenceFragmentCompat {
        shown().findPreference<Preference>(key)!!.performClick()
        // The click's fragment transaction is posted to the main looper; without idling, shown()
        // would still return the previous screen.
        shadowOf(Looper.getMainLooper()).idle()
        return shown()
    }

    private fun SettingsActivity.back() {
        // Navigating up is expected to pop the current screen; the idle lets that pending
        // transaction run before shown() is checked.
        onSupportNavigateUp()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Builds the activity that [from] started last, checking it is a [type]. */
    private fun <T : Activity> started(from: Activity, type: Class<T>): T {
        // Consumes the most recent started intent recorded for [from], so each started call
        // matches exactly one earlier start.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        // Builds the target from that very intent so any extras it carries reach the new activity.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun eachSubScreenOpensFromTheSettingsScreen() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Switching to the More tab is what brings the settings view into the layout; the idle
        // lets the tab's fragment attach before findViewById.
        home.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_more
        shadowOf(Looper.getMainLooper()).idle()
        home.findViewById<View>(R.id.settings).performClick()
        val activity = started(home, SettingsActivity::class.java)
        val screens = mapOf(
            "account_settings" to AccountSettings::class.java,
            "inspection_settings" to InspectionSettings::class.java,
            "media_settings" to MediaSettings::class.java,
            "exporting_settings" to ExportingSettings::class.java,
            "privacy_settings" to PrivacySettings::class.java,
            "template_editor_settings" to TemplateEditorSettings::class.java,
            "notifications_settings" to NotificationSettings::class.java,
            "about_app" to AboutAppSettings::class.java)
        // Only two entries have children; nested[key].orEmpty() yields an empty map for the rest,
        // so their inner loop does nothing.
        val nested = mapOf(
            "notifications_settings" to mapOf(
                "push_notifications" to PushNotificationsSettings::class.java,
                "email_notifications" to EmailNotificationsSettings::class.java,
                "sms_notifications" to SmsNotificationsSettings::class.java),
            "about_app" to mapOf(
                "terms_n_conditions" to TermsAndConditionsSettings::class.java,
                "privacy_policy" to PrivacyPolicySettings::class.java,
                "acknowledgements" to AcknowledgementsSettings::class.java))
        // Every tap starts from the root: open the entry, open and back out of each child checking
        // the parent returns, then back to SettingsFragment. Example: about_app opens
        // AboutAppSettings, then terms_n_conditions, back, privacy_policy, back, acknowledgements,
        // back, then back to the root.
        for ((key, type) in screens) {
            // The key is the assertion message, so a failure names the entry that opened the wrong
            // screen.
            assertTrue(key, type.isInstance(activity.open(key)))
            for ((subKey, subType) in nested[key].orEmpty()) {
                assertTrue(subKey, subType.isInstance(activity.open(subKey)))
                activity.back()
                assertTrue(type.isInstance(activity.shown()))
            }
            activity.back()
            assertTrue(activity.shown() is SettingsFragment)
        }
    }

    @Test
    fun aChangedPreferenceIsWhatSettingsPrefsThenReads() {
        // sync_frequency lives on the account sub-screen, not the root, so that screen is opened
        // first.
        val sync = settings().open("account_settings").findPreference<ListPreference>("sync_frequency")!!
        assertEquals(app.getString(R.string.never), sync.summary)
        // Setting value directly persists the choice without a dialog and without consulting the
        // change listener.
        sync.value = "15"
        assertEquals("15", SettingsPrefs(app).syncFrequency())
        // The summary is expected to follow the stored value, so "15" reads as "15 minutes".
        assertEquals("15 minutes", sync.summary)
    }

    @Test
    fun theLanguageChoiceIsStoredAndAppliedOnTheNextStart() {
        // commit writes synchronously, so the choice is stored before the activity reads it during
        // setup.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("language_pref", "de").commit()
        val before = settings()
        assertEquals("de", before.resources.configuration.locales[0].language)
        val language = before.shown().findPreference<ListPreference>("language_pref")!!
        // callChangeListener runs the listener that assigning value alone skips; it must accept
        // the choice, and the restart is expected to come from it.
        assertTrue(language.callChangeListener("en"))
        language.value = "en"
        assertEquals("en", SettingsPrefs(app).language())
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, restart.component?.className)
        assertTrue(restart.getBooleanExtra("openSettings", false))
        // Masks the flags so only NEW_TASK and CLEAR_TASK are compared; any other flags on the
        // intent are ignored.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            restart.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        // HomeActivity, started with the openSettings extra, is expected to launch
        // SettingsActivity itself, and that new instance must come up in English.
        val home = Robolectric.buildActivity(HomeActivity::class.java, restart).setup().get()
        assertEquals("en", started(home, SettingsActivity::class.java).resources.configuration.locales[0].language)
    }

    @Test
    fun theAboutEntryShowsTheVersion() {
        val about = settings().shown().findPreference<Preference>("about_app")!!
        // The title is the about_version string, a space, then the version name.
        assertEquals(app.getString(R.string.about_version) + " 1.0", about.title.toString())
    }
}
