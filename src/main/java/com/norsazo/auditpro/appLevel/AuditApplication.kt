/*
 * Sets up process-wide services once when the app starts: crash reporting, Google Analytics,
 * Joda-Time and a default Realm database. It also hands out one shared analytics Tracker.
 * attachBaseContext runs before onCreate and applies the saved language to the app context.
 */
package com.norsazo.auditpro.appLevel

import android.app.Application
import android.content.Context
import com.crashlytics.android.Crashlytics
import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.norsazo.auditpro.R
import com.norsazo.auditpro.settings.SettingsPrefs
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import io.fabric.sdk.android.Fabric
import io.realm.Realm
import io.realm.RealmConfiguration
import net.danlew.android.joda.JodaTimeAndroid

class AuditApplication : Application() {

    private lateinit var analytics: GoogleAnalytics
    private var tracker: Tracker? = null

    private var settingsPrefs: SettingsPrefs? = null

    override fun onCreate() {
        super.onCreate()
        Fabric.with(this, Crashlytics())
        analytics = GoogleAnalytics.getInstance(this)
        JodaTimeAndroid.init(this)
        Realm.init(this)
        // With deleteRealmIfMigrationNeeded, a schema change deletes and recreates the database
        // file instead of migrating it, so stored records are lost rather than Realm failing to
        // open.
        Realm.setDefaultConfiguration(
            RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .build()
        )
    }

    /**
     * Synchronized so concurrent callers get the same lazily built Tracker; analytics is set in
     * onCreate, so a call before then throws on the lateinit.
     */
    @Synchronized
    fun getDefaultTracker(): Tracker? {
        if (tracker == null) {
            tracker = analytics.newTracker(R.xml.global_tracker)
        }

        return tracker
    }

    override fun attachBaseContext(base: Context?) {
        // Built from the raw base context because the localized context doesn't exist yet; the
        // stored language is passed to LocaleHelper as a string.
        val prefs = SettingsPrefs(base!!)
        super.attachBaseContext(
            LocaleHelper.onAttach(
                base,
                prefs.language().toString()
            )
        )
    }

}
