/*
 * Drives the template create and edit screens end to end under Robolectric, against the shared
 * TestServer and the default Realm. setUp makes RxJava IO work run on the calling thread, clears
 * stored templates, marks the first run as done and stores a login fetched from the test server,
 * so screens that send templates have credentials. Helpers reach screens as a user would: home
 * opens the Inspections tab, openCreate taps the Templates button, openEdit goes through a
 * template row and its start sheet; row, title and mandatory then act on field rows, and save
 * confirms the home-button dialog. Tests read results back from Realm by template name and from
 * the server's recorded savetemplate requests.
 */
package com.norsazo.auditpro.templates

import android.Manifest
import android.content.DialogInterface
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioButton
import android.widget.Spinner
import androidx.appcompat.widget.SwitchCompat
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norsazo.auditpro.Inspection.fragments.TemplatesFragment
import com.norsazo.auditpro.R
import com.norsazo.auditpro.mainBottomNavigation.inspectionsFragment.InspectionsFragment
import com.norsazo.auditpro.TestServer
import com.norsazo.auditpro.appActivities.CreateTemplateActivity
import com.norsazo.auditpro.appActivities.EditTemplateActivity
import com.norsazo.auditpro.appActivities.HomeActivity
import com.norsazo.auditpro.appActivities.PreviewInspectionActivity
import com.norsazo.auditpro.bottomSheetDialogs.changeTypeBottomSheetDialog.ChangeTypeDialog
import com.norsazo.auditpro.templates.databaseRealm.Template
import com.norsazo.auditpro.templates.createTemplate.createTemplateListHelper.ListHelper
import com.norsazo.auditpro.templates.editTemplate.viewPager.EditDetailTemplateFragment
import com.norsazo.auditpro.templates.models.*
import com.norsazo.auditpro.utils.activityHelpers.picHandling.TakePicture
import com.norsazo.auditpro.utils.credentialPrefs
import com.norsazo.auditpro.utils.geFirstRunPrefs
import com.norsazo.auditpro.utils.putModel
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
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The template editor, reached from the Templates tab's button and the start sheet. */
@RunWith(RobolectricTestRunner::class)
class TemplateEditorTest {

    @Before
    fun setUp() {
        // Touches the shared server before anything else in the test uses it.
        TestServer.server
        // Work subscribed on the IO scheduler now runs synchronously on the subscribing thread, so
        // saves and downloads have finished when the next line runs; tearDown restores the real
        // schedulers.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val app = RuntimeEnvironment.getApplication()
        app.geFirstRunPrefs().setIsNotFirstRun()
        // Starts each test with no stored templates, so counts and name lookups see only what this
        // test and the tab's download add.
        Realm.getDefaultInstance().executeTransaction { it.delete(Template::class.java) }
        // The stored login, as the login screen keeps it.
        TestServer.server.addAccount("editor@example.com", "pw", "Ed", "Itor")
        // Posts form-encoded credentials matching the account just added, and stores the raw
        // response body as the credential model, the same shape the login screen keeps.
        val c = URL(TestServer.server.baseUrl() + "login").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write("email=editor%40example.com&password=pw".toByteArray()) }
        app.credentialPrefs().putModel(c.inputStream.bufferedReader().readText())
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * Runs main-looper tasks due within 500 ms of fake time, so delayed posts and layout passes
     * happen as well as immediate ones.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun home(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Switching to the Inspections tab attaches the Templates list and its button; idle lets
        // that fragment transaction finish.
        home.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_inspections
        idle()
        return home
    }

    /** The Templates tab's button opens the create screen. */
    private fun openCreate(): CreateTemplateActivity {
        val home = home()
        home.findViewById<View>(R.id.floatingTemplate).performClick()
        // Builds the create screen from the intent the button started, so the screen gets whatever
        // extras the home screen put on it.
        val a = Robolectric.buildActivity(CreateTemplateActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idle()
        return a
    }

    private fun <T : View> view(a: AppCompatActivity, id: Int): T = a.findViewById(id)

    private fun row(a: AppCompatActivity, position: Int): View {
        // Takes the first fragment of the activity as the one holding the field list; a
        // RecyclerView only binds rows in view, so it scrolls and idles before asking for the
        // holder, and the !! throws if the row still has no holder.
        val recycler = a.supportFragmentManager.fragments.first().requireView().findViewById<RecyclerView>(R.id.fieldsRecycler)
        recycler.scrollToPosition(position)
        idle()
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun title(a: AppCompatActivity, position: Int, text: String) =
        row(a, position).findViewById<EditText>(R.id.informationHolder).setText(text)

    private fun mandatory(a: AppCompatActivity, position: Int, on: Boolean = true) {
        row(a, position).findViewById<SwitchCompat>(R.id.switchMandatory).isChecked = on
    }

    /**
     * Assumes the latest dialog is the AlertDialog just opened; idle lets the button's handlers
     * and any follow-up posts finish.
     */
    private fun dialogButton(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        idle()
    }

    /** The check-shaped home button asks, and "create" saves. */
    private fun save(a: AppCompatActivity) {
        // android.R.id.home is the toolbar's up button, which here opens the save dialog rather
        // than leaving.
        shadowOf(a).clickMenuItem(android.R.id.home)
        dialogButton(DialogInterface.BUTTON_POSITIVE)
    }

    /** The stored templates of that name (the tab also downloads those other tests sent). */
    private fun stored(name: String) = Realm.getDefaultInstance().where(Template::class.java).equalTo("template_name", name).findAll()

    /**
     * Counts every stored template, including any the tab has downloaded, so it is only compared
     * before and after one action.
     */
    private fun count() = Realm.getDefaultInstance().where(Template::class.java).count()

    /** Templates tab → row → start sheet → edit. */
    private fun openEdit(name: String): EditTemplateActivity {
        val home = home()
        val tab = (home.supportFragmentManager.findFragmentByTag("inspections") as InspectionsFragment)
            .childFragmentManager.fragments.filterIsInstance<TemplatesFragment>().single()
        // Looks the row up by name in the adapter's own list, because downloaded templates can sit
        // anywhere in it.
        val position = tab.templatesAdapter.list.indexOfFirst { it.template_name == name }
        val recycler = home.findViewById<RecyclerView>(R.id.recycler_templates)
        recycler.scrollToPosition(position)
        idle()
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
        // The start sheet opened by the row tap is the latest dialog; its edit button starts
        // EditTemplateActivity.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.editTemplate).performClick()
        val a = Robolectric.buildActivity(EditTemplateActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idle()
        return a
    }

    @Test
    fun createdTemplateIsStoredWithItsFieldsAndSent() {
        val a = openCreate()
        // Each add button paired with the listFrom name the saved template is expected to record
        // for it, in the order the fields are added.
        val types = listOf(R.id.addQuestion to "QuestionList", R.id.addLocation to "LocationList",
            R.id.addBarcode to "BarCodeList", R.id.addCheckBox to "CheckBoxList", R.id.addDateTime to "DateTimeList",
            R.id.addDrawing to "DrawingList", R.id.addInfo to "InformationList", R.id.addMultiChoice to "MultiChoiceList",
            R.id.addMedia to "MediaList", R.id.addSignature to "SignatureList", R.id.addSlider to "SliderList",
            R.id.addSwitch to "SwitchList", R.id.addText to "TextList", R.id.addSingleLineText to "TextSingleLineList",
            R.id.addWeather to "WeatherList", R.id.addTemperature to "TemperatureList")
        types.forEach { view<View>(a, it.first).performClick() }
        idle()
        // Scrolls to each row in turn so every row is bound once before any row is edited.
        types.indices.forEach { row(a, it) }
        // The weather row is deleted once the user confirms.
        row(a, 14).findViewById<View>(R.id.deleteItemImage).performClick()
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        title(a, 0, "Exits clear?")
        row(a, 0).findViewById<SwitchCompat>(R.id.switchMandatory).isChecked = true
        // Row 12 is the text field, index 12 of types, which is why the title lands in
        // listOfTexts.
        title(a, 12, "Remarks")
        view<EditText>(a, R.id.templateTitle).setText("Fire safety")
        view<EditText>(a, R.id.templateDescription).setText("Weekly round")
        save(a)
        val t = stored("Fire safety").single()
        assertEquals("Weekly round", t.template_description)
        // The stored order matches the add order minus the deleted weather field; since each type
        // was added once, every entry is first in its own list, so all positions are 0.
        assertEquals(types.map { it.second } - "WeatherList", t.positionList.map { it.listFrom })
        assertTrue(t.positionList.all { it.positionInList == 0 })
        assertEquals("Exits clear?" to true, t.listOfQuestions.single().let { it.title to it.mandatory })
        assertEquals("Remarks", t.listOfTexts.single().title)
        // The last body sent to the savetemplate endpoint must carry the template name as JSON and
        // the question title.
        val sent = TestServer.server.stored("auth/savetemplate").last()
        assertTrue(sent.contains("\"template_name\":\"Fire safety\"") && sent.contains("Exits clear?"))
        assertTrue(a.isFinishing)
    }

    @Test
    fun fieldOptionsAreStoredWithTheirFields() {
        val a = openCreate()
        // Adds six fields whose rows 0 to 5 are slider, single line, temperature, date-time,
        // signature and barcode, in that order.
        listOf(R.id.addSlider, R.id.addSingleLineText, R.id.addTemperature, R.id.addDateTime, R.id.addSignature, R.id.addBarcode)
            .forEach { view<View>(a, it).performClick() }
        idle()
        row(a, 0).apply {
            // The slider row: maximum becomes "25" and the emptied fields are expected to store
            // "0" and "1", giving min, max, increment "0", "25", "1".
            findViewById<EditText>(R.id.textMax).setText("25")
            // An emptied minimum and increment fall back to 0 and 1.
            findViewById<EditText>(R.id.textMin).setText("")
            findViewById<EditText>(R.id.textIncrement).setText("")
        }
        // The format spinner reports a choice once its row is open and laid out, as on a device.
        row(a, 1).performClick()
        // Spinner position 2 is expected to be stored as the format "Email".
        row(a, 1).findViewById<Spinner>(R.id.textFormatSpinner).setSelection(2)
        // Choosing fahrenheit is expected to store temperatureType 1.
        row(a, 2).findViewById<View>(R.id.fahrenheit).performClick()
        // Only the date switch is turned on, so enableTime keeps its default of false.
        row(a, 3).findViewById<SwitchCompat>(R.id.switchEnableDate).isChecked = true
        row(a, 4).findViewById<SwitchCompat>(R.id.switchEnableTimeStamp).isChecked = true
        row(a, 4).findViewById<SwitchCompat>(R.id.switchMandatory).isChecked = true
        row(a, 5).findViewById<SwitchCompat>(R.id.switchHideValueInInspection).isChecked = true
        (0..2).forEach { mandatory(a, it) }
        view<EditText>(a, R.id.templateTitle).setText("Options")
        save(a)
        val t = stored("Options").single()
        val slider = t.listOfSliders.single()
        assertEquals(listOf("0", "25", "1"), listOf(slider.minimum, slider.maximum, slider.increment))
        assertEquals(listOf(true, true, true), listOf(slider.mandatory, t.listOfSingleTexts.single().mandatory, t.listOfTemperatures.single().mandatory))
        assertEquals("Email", t.listOfSingleTexts.single().format)
        assertEquals(1, t.listOfTemperatures.single().temperatureType)
        assertEquals(true to false, t.listOfDateTimes.single().let { it.enableDate to it.enableTime })
        assertEquals(true to true, t.listOfSignatures.single().let { it.enableTimeStamp to it.mandatory })
        assertTrue(t.listOfBarcodes.single().hideValueInInspection)
    }

    @Test
    fun emptyNameAndDescriptionGoToDetails() {
        val a = openCreate()
        view<View>(a, R.id.addQuestion).performClick()
        val before = count()
        save(a)
        // Page 1 of the pager is the details page; saving with no name or description is expected
        // to switch there instead of storing anything.
        assertEquals(1, view<ViewPager>(a, R.id.le_view_pager_templates).currentItem)
        assertEquals(before, count())
    }

    @Test
    fun changingTypeReplacesTheRowModel() {
        // Stored before openCreate so the screen already finds the advanced editor enabled when it
        // is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean("enable_advanced_template_editor", true).commit()
        val a = openCreate()
        view<View>(a, R.id.addQuestion).performClick()
        idle()
        // The number of types the sheet offered is checked along with the change itself.
        assertEquals(19, changeType(a, 0, R.string.slider))
        view<EditText>(a, R.id.templateTitle).setText("Changed")
        save(a)
        val t = stored("Changed").single()
        // Changing type replaces the question's model, so only a slider remains and no question is
        // left behind.
        assertEquals(listOf("SliderList"), t.positionList.map { it.listFrom })
        assertEquals(0, t.listOfQuestions.size)
    }

    /** Picks [type] in the row's change-type sheet; returns how many types the sheet offered. */
    private fun changeType(a: AppCompatActivity, position: Int, type: Int): Int {
        row(a, position).findViewById<View>(R.id.changeType).performClick()
        idle()
        // The sheet is a fragment of the activity; last() takes the newest if earlier sheets are
        // still attached.
        val dialog = a.supportFragmentManager.fragments.filterIsInstance<ChangeTypeDialog>().last()
        val types = dialog.requireView().findViewById<RecyclerView>(R.id.changeTypeRecycler)
        // The sheet's list is laid out at full height, so each type has its row.
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        types.layout(0, 0, 1080, 5000)
        (0 until types.adapter!!.itemCount).map { types.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.findViewById<TextView>(R.id.changeTypeText).text == a.getString(type) }.performClick()
        idle()
        // The adapter's item count is the number of types the sheet offered.
        return types.adapter!!.itemCount
    }

    @Test
    fun everySmartRowFollowsTheFieldAboveIt() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean("enable_advanced_template_editor", true).commit()
        val a = openCreate()
        // Four questions; rows 1 and 3 become smart fields, each following a question at rows 0
        // and 2.
        repeat(4) { view<View>(a, R.id.addQuestion).performClick() }
        idle()
        changeType(a, 1, R.string.smart_n_field)
        changeType(a, 3, R.string.smart_n_field)
        // A question above offers its responses; an address above offers none.
        assertEquals(View.VISIBLE, row(a, 1).findViewById<View>(R.id.theWorkingLayout).visibility)
        changeType(a, 0, R.string.address)
        // After row 0 becomes an address, row 1 switches to its non-working layout while row 3,
        // still below a question at row 2, keeps the working one.
        assertEquals(View.VISIBLE, row(a, 1).findViewById<View>(R.id.notWorkingLayout).visibility)
        assertEquals(View.VISIBLE, row(a, 3).findViewById<View>(R.id.theWorkingLayout).visibility)
    }

    @Test
    fun deletedInformationPhotoIsNotSaved() {
        val app = RuntimeEnvironment.getApplication()
        // Granting storage read lets the gallery pick go ahead without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        /** Row 0 is an information field: media, a gallery photo, then delete on its preview, and save. */
        fun pickDeleteAndSave(a: AppCompatActivity): String {
            val r = row(a, 0)
            r.findViewById<RadioButton>(R.id.mediaButton).performClick()
            r.findViewById<View>(R.id.add_media).performClick()
            (shadowOf(app).latestPopupWindow.contentView as ListView).performItemClick(null, 1, 1)
            // Calls the picture callback directly with success and a content URI, standing in for
            // the gallery's result.
            TakePicture.pictureTaken!!.onPictureTaken(true, "content://media/external/images/media/5")
            r.findViewById<View>(R.id.mediaImagePreview).performClick()
            (shadowOf(app).latestPopupWindow.contentView as ListView).performItemClick(null, 1, 1)
            save(a)
            // The deleted photo must leave the information field's mediaPath empty in what is
            // stored.
            return stored("Notice").single().listOfInformations.single().mediaPath
        }
        val a = openCreate()
        view<View>(a, R.id.addInfo).performClick()
        view<EditText>(a, R.id.templateTitle).setText("Notice")
        idle()
        assertEquals("", pickDeleteAndSave(a))
        // The same pick-and-delete, run again on the edit screen of the template just saved.
        assertEquals("", pickDeleteAndSave(openEdit("Notice")))
    }

    @Test
    fun editedTitleIsSavedInPlaceAndSent() {
        val fields = listOf(QuestionModel(title = "Old question"), LocationModel(), BarcodeModel(), CheckBoxModel(),
            DateTimeModel(), DrawingModel(), InformationModel(), MultiChoiceModel(), MediaModel(), SignatureModel(),
            SliderModel(), SwitchModel(), TextModel(title = "Notes"), TextSingleLineModel(), WeatherModel(), TemperatureModel())
        // Creates the template with primary key 500 directly in Realm; ListHelper builds its field
        // lists from the models, so no server or create screen is involved.
        Realm.getDefaultInstance().executeTransaction { r ->
            r.createObject(Template::class.java, 500).apply {
                ListHelper.createTemplateList(fields, this)
                template_name = "Site walk"
                author = "Dana Reyes"
                created_on = "09/01/2021 09:00:00"
                template_description = "Weekly round"
            }
        }
        // The field order is recorded before editing to prove the edit keeps it.
        val order = stored("Site walk").single().positionList.map { it.listFrom }
        val a = openEdit("Site walk")
        fields.indices.forEach { row(a, it) }
        title(a, 0, "New question")
        // The description lives on the details page fragment of the edit screen, not on the
        // activity's own layout.
        a.supportFragmentManager.fragments.filterIsInstance<EditDetailTemplateFragment>().single().requireView()
            .findViewById<EditText>(R.id.templateDescription).setText("")
        // Slider, single line and temperature.
        listOf(10, 13, 15).forEach { mandatory(a, it) }
        save(a)
        val t = stored("Site walk").single()
        // Creation time and author must survive the edit unchanged, showing the template was
        // updated in place.
        assertEquals("09/01/2021 09:00:00" to "Dana Reyes", t.created_on to t.author)
        assertEquals(listOf(true, true, true), listOf(t.listOfSliders.single().mandatory, t.listOfSingleTexts.single().mandatory, t.listOfTemperatures.single().mandatory))
        assertEquals(order, t.positionList.map { it.listFrom })
        assertEquals("New question", t.listOfQuestions.single().title)
        assertEquals("Notes", t.listOfTexts.single().title)
        // An emptied description is stored as empty; the template still has a name, so saving is
        // not sent back to the details page.
        assertEquals("", t.template_description)
        assertTrue(TestServer.server.stored("auth/savetemplate").last().contains("New question"))
    }

    @Test
    fun rowsScrolledThroughKeepTheirOwnTitlesAndFlags() {
        // Each row is opened and titled in turn, so earlier rows scroll off; every other row is mandatory.
        fun fill(a: AppCompatActivity, prefix: String, flagged: Int) = (0 until 8).forEach {
            row(a, it).performClick()
            title(a, it, "$prefix ${it + 1}")
            mandatory(a, it, it % 2 == flagged)
        }
        fun saved() = stored("Long form").single().listOfTexts.map { it.title to it.mandatory }
        val a = openCreate()
        repeat(8) { view<View>(a, R.id.addText).performClick() }
        idle()
        fill(a, "Text", 0)
        view<EditText>(a, R.id.templateTitle).setText("Long form")
        save(a)
        // In 1-based titles, odd numbers are mandatory after the first fill; after the edit with
        // flagged 1, even numbers are.
        assertEquals((1..8).map { "Text $it" to (it % 2 == 1) }, saved())
        val e = openEdit("Long form")
        fill(e, "Edited", 1)
        save(e)
        assertEquals((1..8).map { "Edited $it" to (it % 2 == 0) }, saved())
    }

    @Test
    fun previewLeavesNoTemplateBehind() {
        val a = openCreate()
        view<View>(a, R.id.addQuestion).performClick()
        view<EditText>(a, R.id.templateTitle).setText("Preview me")
        // Preview is expected to store the template so the preview screen can read it, hence one
        // copy right after the menu click.
        shadowOf(a).clickMenuItem(R.id.previewInspection)
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(1, stored("Preview me").size)
        val preview = Robolectric.buildActivity(PreviewInspectionActivity::class.java, intent).setup()
        idle()
        shadowOf(preview.get()).clickMenuItem(android.R.id.home)
        // Going up and destroying the preview must remove that temporary copy.
        preview.pause().stop().destroy()
        assertEquals(0, stored("Preview me").size)
    }

    @Test
    fun discardChangesLeavesWithoutSaving() {
        val a = openCreate()
        view<View>(a, R.id.addQuestion).performClick()
        view<EditText>(a, R.id.templateTitle).setText("Thrown away")
        // Discarding asks first; confirming finishes the screen with nothing stored.
        shadowOf(a).clickMenuItem(R.id.discardChanges)
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        assertTrue(a.isFinishing)
        assertEquals(0, stored("Thrown away").size)
    }
}
