/*
 * Drives the inspection report screens under Robolectric against one stored inspection. Before
 * each test, the store holds a single Inspection named by name, with a text, a barcode and a photo
 * answer. Tests reach the report or details screen by tapping an item in the view-report bottom
 * sheet, and take the intent that tap starts. PDF tests tap the create button, read the stored pdf
 * URI back from Realm, then check the view and share menu actions and the viewer. The main looper
 * is idled after setup and clicks so posted work has run before views or the store are read.
 */
package com.norsazo.auditpro.report

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.norsazo.auditpro.Inspection.database.Inspection
import com.norsazo.auditpro.R
import com.norsazo.auditpro.appActivities.InspectionReportActivity
import com.norsazo.auditpro.report.adapter.ReportAdapter
import com.norsazo.auditpro.report.adapter.ReportViewHolder
import com.norsazo.auditpro.bottomSheetDialogs.reportBottomSheetDialog.viewReport.ViewReportBottomSheetDialog
import com.norsazo.auditpro.report.details.InspectionDetailsActivity
import com.norsazo.auditpro.templates.helpers.EntryHelper
import com.norsazo.auditpro.templates.models.BarcodeModel
import com.norsazo.auditpro.templates.models.CategoryModel
import com.norsazo.auditpro.templates.models.MediaModel
import com.norsazo.auditpro.templates.models.TextModel
import com.norsazo.auditpro.utils.activityHelpers.pdfView.PdfViewerActivity
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class InspectionReportTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Serves both as the stored inspection_name and as the sheet's "inspectionName" argument, so
     * the sheet and later screens find this record by it.
     */
    private val name = "18/12/2026 Fire check"

    @Before
    fun storeInspection() {
        // FileProvider keeps its roots in a static cache; each test has a new external storage folder.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        // Both storage permissions are granted up front, so the screens under test find them
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                // Deleting every inspection first leaves exactly this record, so findFirst and the
                // shown rows are the same in each test.
                it.delete(Inspection::class.java)
                it.insertOrUpdate(Inspection(inspection_name = name, inspectionID = 7, completionStatus = "Complete",
                    templateNameUsed = "Fire safety", conducted_for = "00:12:30", preparation_date = "18/12/2026 10:00:00",
                    inspection_location = "1 Main St", organization_name = "Norsazo", inspection_started = "18/12/2026 09:47:30",
                    inspection_modified = "18/12/2026 10:01:00", completed_on = "18/12/2026 10:00:00").apply {
                    listOfTexts.add(TextModel(title = "Exits clear?", enteredText = "All exits clear"))
                    listOfBarcodes.add(BarcodeModel(title = "Asset", scannedBarcodeText = "A-42"))
                    // Each EntryHelper pairs an index with a list name, and this list sets the row
                    // order: text 0, barcode 0, media 0 give the rows "Exits clear?", "Asset" and
                    // "Door".
                    positionList.add(EntryHelper(0, "TextList"))
                    listOfMedias.add(MediaModel(title = "Door", imageMedia = "content://media/external/images/media/5"))
                    positionList.add(EntryHelper(0, "BarCodeList"))
                    positionList.add(EntryHelper(0, "MediaList"))
                })
            }
        }
    }

    /** Opens the view-report sheet of the stored inspection, taps [item] and returns the screen it starts. */
    private fun fromSheet(item: Int): Intent {
        // A bare AppCompatActivity is enough to host the sheet, since only its fragment manager
        // and started activities are used.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ViewReportBottomSheetDialog().apply { arguments = android.os.Bundle().apply { putString("inspectionName", name) } }
            .show(host.supportFragmentManager, "")
        // Idling lets the dialog create its view before requireView is called on it.
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is the only fragment added to the host, so first() is the sheet.
        host.supportFragmentManager.fragments.first().requireView().findViewById<TextView>(item).performClick()
        // The returned intent carries the sheet's extras, so building the next screen from it
        // opens the same inspection.
        return shadowOf(host).nextStartedActivity
    }

    private fun openReport(): InspectionReportActivity =
        Robolectric.buildActivity(InspectionReportActivity::class.java, fromSheet(R.id.viewReport)).setup().get()

    /**
     * Reads the pdf field of the stored record after the click; the idle first lets the posted PDF
     * work finish, and !! fails the test if the record is gone.
     */
    private fun InspectionReportActivity.createPdf(): String {
        findViewById<TextView>(R.id.createPDF).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return Realm.getDefaultInstance().use { it.where(Inspection::class.java).equalTo("inspection_name", name).findFirst()!!.pdf }
    }

    @Test
    fun reportShowsStoredInspectionAndAnswers() {
        val report = openReport()
        shadowOf(Looper.getMainLooper()).idle()
        fun text(id: Int) = report.findViewById<TextView>(id).text.toString()
        assertEquals("Fire safety", text(R.id.templateUsed))
        assertEquals(name, text(R.id.inspectionName))
        assertEquals("1 Main St", text(R.id.setLocationText))
        // No preparer is stored on the inspection, so the screen shows the not_provided text.
        assertEquals(app.getString(R.string.not_provided), text(R.id.preparedBy))
        val rows = report.findViewById<RecyclerView>(R.id.inspectionsRecyclerView)
        // Only rows that are laid out are children; here all three rows are.
        val shown = (0 until rows.childCount).map { rows.getChildAt(it) }
        fun texts(id: Int) = shown.map { it.findViewById<TextView>(id).text.toString() }
        assertEquals(listOf("Exits clear?", "Asset", "Door"), texts(R.id.reportName))
        // Only the text and barcode rows are compared by response text; the photo row is checked
        // by the ImageView in its additionalLayout instead.
        assertEquals(listOf("All exits clear", "A-42"), texts(R.id.reportResponse).take(2))
        assertTrue(shown[2].findViewById<LinearLayout>(R.id.additionalLayout).getChildAt(0) is ImageView)
    }

    @Test
    fun aReusedRowShowsOnlyItsNewItem() {
        val report = openReport()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = report.findViewById<RecyclerView>(R.id.inspectionsRecyclerView)
        val adapter = rows.adapter as ReportAdapter
        // Appending a fourth model at position 3 without notifying the adapter lets the test bind
        // it by hand below.
        adapter.list.add(CategoryModel(title = "Exits"))
        // The photo row is bound again for the barcode, then for the category.
        val row = rows.findViewHolderForAdapterPosition(2) as ReportViewHolder
        // Binding the barcode into the row that held the photo must empty additionalLayout, or the
        // old image would stay visible.
        adapter.bindViewHolder(row, 1)
        assertEquals(0, row.additionalLayout.childCount)
        // Binding the category must also clear the response text left by the barcode, hence the
        // expected pair "Exits" to "".
        adapter.bindViewHolder(row, 3)
        assertEquals("Exits" to "", row.reportName.text.toString() to row.reportResponse.text.toString())
    }

    @Test
    fun createPdfWritesFileStoresItsUriAndOffersIt() {
        val report = openReport()
        // The menu is built before any PDF exists, so both PDF items start hidden.
        val menu = RoboMenu(report).also { report.onCreateOptionsMenu(it) }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(menu.findItem(R.id.viewPDFreport).isVisible || menu.findItem(R.id.sharePDFreport).isVisible)
        val pdf = report.createPdf()
        assertTrue(menu.findItem(R.id.viewPDFreport).isVisible && menu.findItem(R.id.sharePDFreport).isVisible)
        // The URI is passed as the failure message, so a mismatch shows the value; it must lie
        // under the app's FileProvider authority.
        assertTrue(pdf, pdf.startsWith("content://com.norsazo.auditpro/"))
        assertEquals(app.getString(R.string.created), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun viewPdfOpensItsPages() {
        val report = openReport()
        val pdf = report.createPdf()
        // Calls the handler directly with a menu item carrying the view item's id.
        report.onOptionsItemSelected(RoboMenuItem(R.id.viewPDFreport))
        val viewIntent = shadowOf(report).nextStartedActivity
        assertEquals(pdf, viewIntent.getStringExtra("pdfUri"))
        val viewer = Robolectric.buildActivity(PdfViewerActivity::class.java, viewIntent).setup().get()
        // The generated report has one page, so the viewer adds one child to pdfPages.
        assertEquals(1, viewer.findViewById<LinearLayout>(R.id.pdfPages).childCount)
    }

    @Test
    fun viewerClosesOnMissingFile() {
        // A path with no file behind it must make the viewer show file_not_present and finish.
        val viewer = Robolectric.buildActivity(PdfViewerActivity::class.java,
            Intent(app, PdfViewerActivity::class.java).putExtra("pdfUri", "/nowhere/none.pdf")).setup().get()
        assertTrue(viewer.isFinishing)
        assertEquals(app.getString(R.string.file_not_present), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sharePdfSendsItsUri() {
        val report = openReport()
        val pdf = report.createPdf()
        report.onOptionsItemSelected(RoboMenuItem(R.id.sharePDFreport))
        // Sharing goes through a chooser whose EXTRA_INTENT holds the ACTION_SEND intent.
        val chooser = shadowOf(report).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("application/pdf", send.type)
        assertEquals(Uri.parse(pdf), send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun detailsTabShowsStoredValues() {
        // The details screen is reached through the sheet's seeDetails item, with the same extras.
        val details = Robolectric.buildActivity(InspectionDetailsActivity::class.java, fromSheet(R.id.seeDetails)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        fun text(id: Int) = details.findViewById<TextView>(id).text.toString()
        // The duration field shows the stored conducted_for value.
        assertEquals("00:12:30", text(R.id.durationTextHolder))
        assertEquals("1 Main St", text(R.id.locationTextHolder))
        assertEquals("18/12/2026 09:47:30", text(R.id.startedTextHolder))
        assertEquals("18/12/2026 10:01:00", text(R.id.modifiedTextHolder))
        // The owner field shows organization_name.
        assertEquals("Norsazo", text(R.id.ownedByTextHolder))
        assertEquals("18/12/2026 10:00:00", text(R.id.completedTextHolder))
    }
}
