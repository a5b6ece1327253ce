package com.norsazo.auditpro.inspection

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.elnetec.kotlinextensions.retrofit.RetrofitClient
import com.google.gson.Gson
import com.norsazo.auditpro.Inspection.database.Inspection
import com.norsazo.auditpro.TestServer
import com.norsazo.auditpro.api.AuditApi
import com.norsazo.auditpro.templates.createTemplate.createTemplateListHelper.ListHelper
import com.norsazo.auditpro.templates.databaseRealm.Template
import com.norsazo.auditpro.templates.helpers.KeyHelper
import com.norsazo.auditpro.utils.BASE_URL
import com.norsazo.auditpro.utils.credentialPrefs
import com.norsazo.auditpro.utils.executeTransaction
import com.norsazo.auditpro.utils.putModel
import com.norsazo.auditpro.utils.useRealm
import io.realm.Realm
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Empties the stored templates and inspections (the Realm stand-in lives for the whole JVM). */
fun clearRealm() {
    Realm.getDefaultInstance().use { realm ->
        realm.executeTransaction {
            it.delete(Template::class.java)
            it.delete(Inspection::class.java)
        }
    }
}

/** Leaves the screen for 20 s with "Lock timer" off, then for 20 s with it on; only the second counts. */
fun ActivityController<*>.leaveTwiceUnlockedThenLocked(context: Context) {
    listOf(false, true).forEach { locked ->
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("lock_timer", locked).commit()
        pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        restart().start().resume()
    }
}

/** Logs [email] in on the stand-in server as LoginActivity does and keeps its answer as the stored login. */
fun logIn(context: Context, email: String, name: String = "Ann", lastName: String = "Lee") {
    TestServer.server.addAccount(email, "pw123456", name, lastName)
    val api = RetrofitClient.gsonInstance(context, BASE_URL)!!.create(AuditApi::class.java)
    val body = api.signInUser(email, "pw123456").blockingGet().body()!!
    context.credentialPrefs().putModel(Gson().toJson(body))
}

/** Stores a template made of [fields] through ListHelper, as the template builder does. */
fun storeTemplate(createdOn: String, name: String, vararg fields: Any) {
    executeTransaction { realm ->
        val template = realm.createObject(Template::class.java, KeyHelper(Template::class.java).getIds(realm, "templateID").nextID)
        template.created_on = createdOn
        template.template_name = name
        ListHelper.createTemplateList(fields.toList(), template)
    }
}

fun storedInspections(): List<Inspection> {
    var list: List<Inspection> = emptyList()
    useRealm { realm -> list = realm.copyFromRealm(realm.where(Inspection::class.java).findAll()) }
    return list
}

/** An AppCompatActivity (the app theme) holding [fragment], as the Inspections tab holds its pages. */
fun hostFragment(fragment: Fragment): AppCompatActivity {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return activity
}

/** Lays out [recycler] and returns the holder at [position]. */
inline fun <reified T : RecyclerView.ViewHolder> RecyclerView.holderAt(position: Int): T {
    measure(0, 0)
    layout(0, 0, 1080, 20000)
    return findViewHolderForAdapterPosition(position) as T
}
