/*
 * Exercises the Templates list inside the Inspections tab of HomeActivity under Robolectric.
 * Templates are written straight into the default Realm with store, or seeded on the TestServer
 * for download; openTemplates then builds HomeActivity, switches to the Inspections tab and
 * returns its TemplatesFragment. It also sets the home and inspections fields that later helpers
 * read, so it must run before row, startSheet or menu clicks. Assertions read the adapter's list
 * through names, which drops templates these tests did not add, and read Realm after sorting,
 * searching, deleting, viewing details and using the start sheet.
 */
package com.norsazo.auditpro.templates

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.norsazo.auditpro.Inspection.database.Inspection
import com.norsazo.auditpro.Inspection.fragments.TemplatesFragment
import com.norsazo.auditpro.R
import com.norsazo.auditpro.TestServer
import com.norsazo.auditpro.appActivities.EditTemplateActivity
import com.norsazo.auditpro.appActivities.HomeActivity
import com.norsazo.auditpro.appActivities.StartInspectionActivity
import com.norsazo.auditpro.bottomSheetDialogs.startInspectionBottomSheet.StartInspectionBottomSheetDialog
import com.norsazo.auditpro.mainBottomNavigation.inspectionsFragment.InspectionsFragment
import com.norsazo.auditpro.templates.activities.TemplateDetailActivity
import com.norsazo.auditpro.templates.createTemplate.createTemplateListHelper.ListHelper
import com.norsazo.auditpro.templates.databaseRealm.Template
import com.norsazo.auditpro.templates.models.TextModel
import com.norsazo.auditpro.utils.geFirstRunPrefs
import com.norsazo.auditpro.utils.setIsNotFirstRun
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The Templates tab, reached as the user does (Home → Inspections tab → Templates). */
@RunWith(RobolectricTestRunner::class)
class TemplatesTabTest {

    /**
     * Set by openTemplates; reading either field before that call throws.
     */
    private lateinit var home: HomeActivity
    private lateinit var inspections: InspectionsFragment

    @Before
    fun setUp() {
        TestServer.server
        // The download runs at once, so the list has settled when the tab is open.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RuntimeEnvironment.getApplication().geFirstRunPrefs().setIsNotFirstRun()
        // Clears stored templates so each test's names and counts start from empty.
        Realm.getDefaultInstance().executeTransaction { it.delete(Template::class.java) }
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * Gives each template the ID 1000 plus its index before insertOrUpdate, so within one call the
     * second template gets 1001; a later call reuses the same IDs and overwrites.
     */
    private fun store(vararg t: Template) = Realm.getDefaultInstance().executeTransaction { r ->
        t.forEachIndexed { i, it -> it.templateID = 1000 + i; r.insertOrUpdate(it) }
    }

    private fun openTemplates(): TemplatesFragment {
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_inspections
        idle()
        inspections = home.supportFragmentManager.findFragmentByTag("inspections") as InspectionsFragment
        // The Templates list is a child fragment of the Inspections fragment; single() fails if it
        // is missing or attached twice.
        return inspections.childFragmentManager.fragments.filterIsInstance<TemplatesFragment>().single()
    }

    /**
     * Keeps only the given names, in adapter order, so templates downloaded from the server cannot
     * disturb order checks.
     */
    private fun names(f: TemplatesFragment, of: List<String>) =
        f.templatesAdapter.list.map { it.template_name }.filter { it in of }

    private fun row(f: TemplatesFragment, name: String): View {
        val position = f.templatesAdapter.list.indexOfFirst { it.template_name == name }
        // Scrolls and idles because only rows in view have holders; the !! throws if the row is
        // still not bound.
        val recycler = f.requireView().findViewById<RecyclerView>(R.id.recycler_templates)
        recycler.scrollToPosition(position)
        idle()
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Depth-first search from [v], returning the first view in pre-order that is of [type] and
     * passes [test], or null if none does.
     */
    private fun <T : View> find(v: View, type: Class<T>, test: (T) -> Boolean): T? {
        if (type.isInstance(v) && test(type.cast(v)!!)) return type.cast(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), type, test)?.let { return it }
        return null
    }

    private fun startSheet(f: TemplatesFragment, name: String): StartInspectionBottomSheetDialog {
        row(f, name).performClick()
        idle()
        // The row tap adds a bottom sheet to the Inspections fragment's child manager; last()
        // picks the newest one.
        return inspections.childFragmentManager.fragments.filterIsInstance<StartInspectionBottomSheetDialog>().last()
    }

    @Test
    fun downloadedTemplatesAppearInTheListOnce() {
        val t = Template(template_name = "Downloaded fire check", created_on = "01/03/2020 10:00:00")
        // Seeds the server with the template as JSON so opening the tab downloads it.
        TestServer.server.seed("auth/savetemplate", Gson().toJson(t))
        assertEquals(listOf("Downloaded fire check"), names(openTemplates(), listOf("Downloaded fire check")))
        // A second download finds it stored already.
        openTemplates()
        assertEquals(1, Realm.getDefaultInstance().where(Template::class.java)
            .equalTo("created_on", "01/03/2020 10:00:00").findAll().size)
    }

    @Test
    fun sortByNameOrdersTheList() {
        val mine = listOf("Alpha", "Bravo", "Charlie")
        store(Template(template_name = "Bravo", created_on = "01/01/2021 10:00:00"),
            Template(template_name = "Charlie", created_on = "01/02/2021 10:00:00"),
            Template(template_name = "Alpha", created_on = "01/03/2021 10:00:00"),
            Template(template_description = "No name yet", created_on = "01/04/2021 10:00:00"))
        val f = openTemplates()
        assertTrue(f.templatesAdapter.list.any { it.template_description == "No name yet" })
        shadowOf(home).clickMenuItem(R.id.sortByLastAdded)
        // Newest first by created_on: Alpha was stored with the latest value and Bravo with the
        // earliest.
        assertEquals(listOf("Alpha", "Charlie", "Bravo"), names(f, mine))
        shadowOf(home).clickMenuItem(R.id.sortByName)
        assertEquals(mine, names(f, mine))
    }

    @Test
    fun searchFiltersByName() {
        val mine = listOf("Kitchen hygiene", "Forklift check", "Hygiene of toilets")
        store(Template(template_name = "Kitchen hygiene", created_on = "01/01/2021 10:00:00"),
            Template(template_name = "Forklift check", created_on = "02/01/2021 10:00:00"),
            Template(template_name = "Hygiene of toilets", created_on = "03/01/2021 10:00:00"))
        val f = openTemplates()
        val search = home.findViewById<Toolbar>(R.id.le_toolbar).menu.findItem(R.id.searchTemplates).actionView as SearchView
        // An upper-case query must still match names that contain the word in any case, anywhere
        // in the name, keeping their list order.
        search.setQuery("HYGIENE", false)
        idle()
        assertEquals(listOf("Kitchen hygiene", "Hygiene of toilets"), names(f, mine))
    }

    @Test
    fun deleteRemovesOnlyTheSelectedTemplates() {
        val mine = listOf("Delete one", "Delete two", "Keep me")
        // The index is built into each created_on, so the three values differ.
        store(*mine.mapIndexed { i, n -> Template(template_name = n, created_on = "0$i/01/2021 10:00:00") }.toTypedArray())
        val f = openTemplates()
        // A long click starts selection with the first template; a plain click then adds the
        // second.
        row(f, "Delete one").performLongClick()
        idle()
        row(f, "Delete two").performClick()
        // The delete action lives in an ActionMenuView inside the window, found by its menu
        // holding the delete item.
        val actionMenu = find(home.window.decorView, ActionMenuView::class.java) { it.menu.findItem(R.id.deleteTemplates) != null }!!
        actionMenu.menu.performIdentifierAction(R.id.deleteTemplates, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        val left = Realm.getDefaultInstance().where(Template::class.java).findAll().map { it.template_name }
        assertEquals(listOf("Keep me"), left.filter { it in mine })
        // Both Realm and the adapter's list must keep only the unselected template.
        assertEquals(listOf("Keep me"), names(f, mine))
    }

    @Test
    fun detailScreenShowsTheTemplate() {
        store(Template(template_name = "Boiler room", template_description = "Monthly boiler check",
            organization_name = "Acme", created_on = "05/01/2021 09:00:00", modified_on = "06/01/2021 09:00:00"),
            Template(template_name = "No words", created_on = "07/01/2021 09:00:00"))
        val f = openTemplates()
        fun details(name: String): TemplateDetailActivity {
            // Details are opened from the start sheet's seeDetails button, and the activity is
            // built from the intent it started.
            startSheet(f, name).requireView().findViewById<View>(R.id.seeDetails).performClick()
            val intent = shadowOf(home).nextStartedActivity
            return Robolectric.buildActivity(TemplateDetailActivity::class.java, intent).setup().get()
        }
        val d = details("Boiler room")
        fun text(a: TemplateDetailActivity, id: Int) = a.findViewById<TextView>(id).text.toString()
        assertEquals(listOf("Monthly boiler check", "Acme", "05/01/2021 09:00:00", "06/01/2021 09:00:00"),
            listOf(R.id.descriptionText, R.id.ownerName, R.id.creationTime, R.id.modificationTime).map { text(d, it) })
        // A template with no description shows the not_provided string.
        assertEquals(d.getString(R.string.not_provided), text(details("No words"), R.id.descriptionText))
    }

    @Test
    fun startSheetStartsAnInspectionOrOpensTheEditor() {
        store(Template(template_name = "Daily walk", created_on = "08/01/2021 09:00:00")
            .apply { ListHelper.createTemplateList((1..8).map { TextModel(title = "Note $it") }, this) })
        val f = openTemplates()
        startSheet(f, "Daily walk").requireView().findViewById<View>(R.id.startInspection).performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(StartInspectionActivity::class.java.name, started.component!!.className)
        // The query-id extra carries the template's created_on value, which identifies the
        // template to the next screen.
        assertEquals("08/01/2021 09:00:00", started.getStringExtra("query-id"))
        assertEquals("Daily walk", started.getStringExtra("templateName"))
        val used = Realm.getDefaultInstance().where(Template::class.java).equalTo("created_on", "08/01/2021 09:00:00").findFirst()!!
        // Starting an inspection must record when the template was last used.
        assertTrue(used.last_used.isNotEmpty())
        // Each answer of a form longer than the screen stays with its own field.
        val inspection = Robolectric.buildActivity(StartInspectionActivity::class.java, started).setup().get()
        // The goRight button is clicked and idled before the form list is read.
        inspection.findViewById<View>(R.id.goRight).performClick()
        idle()
        val form = inspection.findViewById<RecyclerView>(R.id.inspectionRecycler)
        (0 until 8).forEach {
            form.scrollToPosition(it)
            idle()
            // Scrolls to each field so its holder exists, then types an answer tagged with its
            // index.
            form.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<EditText>(R.id.editTextText).setText("Answer $it")
        }
        shadowOf(inspection).clickMenuItem(R.id.saveAsInProgress)
        // The in-progress save is looked up by the template name it used; single() fails if there
        // is none or more than one.
        val answers = Realm.getDefaultInstance().where(Inspection::class.java).findAll().single { it.templateNameUsed == "Daily walk" }
        // Answers must come back in field order, each staying with the field it was typed into.
        assertEquals((0 until 8).map { "Answer $it" }, answers.listOfTexts.map { it!!.enteredText })

        startSheet(f, "Daily walk").requireView().findViewById<View>(R.id.editTemplate).performClick()
        val edit = shadowOf(home).nextStartedActivity
        assertEquals(EditTemplateActivity::class.java.name, edit.component!!.className)
        // The edit screen is opened with the same created_on as query-id.
        assertEquals("08/01/2021 09:00:00", edit.getStringExtra("query-id"))
    }
}
