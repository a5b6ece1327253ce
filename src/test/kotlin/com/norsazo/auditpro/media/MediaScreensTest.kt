/*
 * Tests the screens that fill media and lookup fields of an inspection under Robolectric: camera
 * and picker, image viewer, drawing, signature, barcode scanner, location and weather. Most tests
 * bind a template model to a real InspectionsAdapter row on a bare host activity and tap one of
 * the row's buttons. They then run the screen the tap starts from the recorded intent, answer any
 * outside request with a prepared result, and check the value written back into the model object.
 * The picture screens report through the static TakePicture.pictureTaken listener. pictureResult
 * installs that listener and the @After method clears it, so it does not carry over into the next
 * test.
 */
package com.norsazo.auditpro.media

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.google.zxing.integration.android.IntentIntegrator
import com.norsazo.auditpro.Inspection.startInspection.adapter.InspectionsAdapter
import com.norsazo.auditpro.R
import com.norsazo.auditpro.location.LocationActivity
import com.norsazo.auditpro.templates.models.BarcodeModel
import com.norsazo.auditpro.templates.models.DrawingModel
import com.norsazo.auditpro.templates.models.LocationModel
import com.norsazo.auditpro.templates.models.MediaModel
import com.norsazo.auditpro.templates.models.SignatureModel
import com.norsazo.auditpro.templates.models.WeatherModel
import com.norsazo.auditpro.utils.activityHelpers.barcodeHandling.BarcodeHandleActivity
import com.norsazo.auditpro.utils.activityHelpers.draw.DrawingActivity
import com.norsazo.auditpro.utils.activityHelpers.draw.dialogs.TextDialog
import com.norsazo.auditpro.utils.activityHelpers.picHandling.PictureTaken
import com.norsazo.auditpro.utils.activityHelpers.picHandling.TakePicture
import com.norsazo.auditpro.utils.activityHelpers.picHandling.ViewImage
import com.norsazo.auditpro.utils.activityHelpers.signature.SignatureActivity
import com.norsazo.auditpro.waitFor
import com.norsazo.auditpro.weatherAwareness.WeatherDialog
import ja.burhanrashid52.photoeditor.PhotoEditorView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MediaScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * This runs everything queued on the main looper, for screens that post work or show dialogs
     * and fragments after a click.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun grant() {
        // FileProvider keeps its roots in a static cache; each test has a new external storage folder.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        // These permissions are granted up front for the camera, storage and location screens
        // under test.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @After
    fun clearListeners() {
        // These are static and process-wide: the picture listener and the weather properties would
        // otherwise leak into later tests.
        TakePicture.pictureTaken = null
        listOf("celsius", "humidity", "conditions").forEach { System.clearProperty("auditpro.weather.$it") }
    }

    /** Records what the picture screens hand to TakePicture.pictureTaken. */
    private fun pictureResult(): MutableList<Pair<Boolean, String>> = mutableListOf<Pair<Boolean, String>>().also { got ->
        TakePicture.pictureTaken = object : PictureTaken {
            // Each callback is appended in order, so got.last() is the most recent report and
            // got.single() checks that exactly one came.
            override fun onPictureTaken(taken: Boolean, uri: String) { got += taken to uri }
        }
    }

    /** Binds [model] to its inspection row (InspectionsAdapter) on a host screen, as the inspection page does. */
    private fun row(model: Any): Pair<AppCompatActivity, View> {
        // The host is a plain AppCompatActivity, so any started screen is recorded on it rather
        // than run.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = InspectionsAdapter(host, listOf(model))
        // The FrameLayout is only a parent for inflation. Item 0's view type picks the holder
        // class that matches the model.
        val holder = adapter.onCreateViewHolder(FrameLayout(host), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        // The pair keeps the host, whose recorded start requests open() reads, together with the
        // row view, whose buttons the tests tap.
        return host to holder.itemView
    }

    /** Taps [button] of the row and runs the screen it starts. */
    private fun <T : Activity> open(row: Pair<AppCompatActivity, View>, button: Int, screen: Class<T>): T {
        row.second.findViewById<View>(button).performClick()
        // nextStartedActivity is the intent the tap recorded; building the screen from it delivers
        // the same extras.
        return Robolectric.buildActivity(screen, shadowOf(row.first).nextStartedActivity).setup().get()
    }

    /**
     * This reads the whole content behind the uri. The !! throws if the resolver returns no
     * stream.
     */
    private fun mediaFile(uri: String) = app.contentResolver.openInputStream(Uri.parse(uri))!!.use { it.readBytes() }

    @Test
    fun takenPictureUriReachesMediaField() {
        val model = MediaModel(title = "Door")
        val row = row(model)
        row.second.findViewById<View>(R.id.addMedia).performClick()
        (shadowOf(app).latestPopupWindow.contentView as ListView).performItemClick(null, 0, 0)
        val screen = Robolectric.buildActivity(TakePicture::class.java, shadowOf(row.first).nextStartedActivity).setup().get()
        val camera = shadowOf(screen).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // Three bytes are written to the EXTRA_OUTPUT uri before the result is answered, so the
        // file is not empty when the screen reads the result.
        app.contentResolver.openOutputStream(output)!!.use { it.write(byteArrayOf(1, 2, 3)) }
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        // The model keeps the exact output uri handed to the camera.
        assertEquals(output.toString(), model.imageMedia)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun chosenPictureIsSavedAndCancelGivesNothing() {
        val got = pictureResult()
        val screen = Robolectric.buildActivity(TakePicture::class.java,
            Intent(app, TakePicture::class.java).putExtra("picAction", "choosePic")).setup().get()
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        // The picked content is copied to a new .jpg, and the listener gets true with that file's
        // uri, not the picked uri.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/5")))
        assertTrue(got.single().first)
        assertTrue(got.single().second.endsWith(".jpg"))
        assertTrue(mediaFile(got.single().second).isNotEmpty())

        val again = Robolectric.buildActivity(TakePicture::class.java,
            Intent(app, TakePicture::class.java).putExtra("picAction", "choosePic")).setup().get()
        // A cancelled pick reports (false, "") to the same listener.
        shadowOf(again).receiveResult(shadowOf(again).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(false to "", got.last())
    }

    @Test
    fun viewImageShowsPictureAndDeleteClearsIt() {
        val got = pictureResult()
        val screen = Robolectric.buildActivity(ViewImage::class.java,
            Intent(app, ViewImage::class.java).putExtra("image", "content://media/external/images/media/5")).setup().get()
        val preview = screen.findViewById<ImageView>(R.id.previewImage)
        assertNotNull(preview.drawable)
        // Delete reports (false, "") once and leaves the preview's BitmapDrawable with no bitmap.
        screen.onOptionsItemSelected(RoboMenuItem(R.id.delete))
        assertEquals(listOf(false to ""), got)
        assertNull((preview.drawable as BitmapDrawable).bitmap)
    }

    @Test
    fun viewImageReplacesPictureWithCameraShot() {
        val got = pictureResult()
        // An activity is registered for ACTION_IMAGE_CAPTURE so the package manager can resolve
        // the camera intent in this test.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.camera"; name = "Camera" } })
        val screen = Robolectric.buildActivity(ViewImage::class.java,
            Intent(app, ViewImage::class.java).putExtra("image", "content://media/external/images/media/5")).setup().get()
        idle()
        screen.onOptionsItemSelected(RoboMenuItem(R.id.replace))
        (shadowOf(app).latestPopupWindow.contentView as ListView).performItemClick(null, 0, 0)
        val camera = shadowOf(screen).nextStartedActivityForResult
        // The output uri must be under the app's FileProvider authority, which is why the setup
        // clears that provider's cache.
        assertTrue(camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT).toString().startsWith("content://com.norsazo.auditpro/"))
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        assertTrue(got.single().first)
        assertTrue(mediaFile(got.single().second).isNotEmpty())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun drawingIsSavedAndReachesDrawingField() {
        val model = DrawingModel(title = "Plan")
        val plan = row(model)
        row(DrawingModel(title = "Elevation")) // a second drawing field, bound after the first
        // Only the first row is opened, so the saved file must reach its model and not the one
        // bound after it.
        val screen = open(plan, R.id.doTheDraw, DrawingActivity::class.java)
        idle()
        screen.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        idle()
        // backgroundPhoto holds a uri whose path is read as a local file.
        val file = File(Uri.parse(model.backgroundPhoto).path!!)
        assertTrue(file.length() > 0)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun drawingTextIsAddedEditedAndUndone() {
        val screen = Robolectric.buildActivity(DrawingActivity::class.java,
            Intent(app, DrawingActivity::class.java).putExtra("bmap", "")).setup().get()
        fun submit(text: String) {
            idle()
            // single() expects exactly one TextDialog fragment, so each open must be closed by its
            // submit before the next.
            val dialog = screen.supportFragmentManager.fragments.filterIsInstance<TextDialog>().single().requireView()
            dialog.findViewById<EditText>(R.id.textInput).setText(text)
            dialog.findViewById<View>(R.id.submit).performClick()
            idle()
        }
        screen.findViewById<View>(R.id.brushtext).performClick()
        submit("Exit")
        val canvas = screen.findViewById<PhotoEditorView>(R.id.photoEditorView)
        // Exactly one TextView must be on the canvas after the first submit.
        val added = (0 until canvas.childCount).map { canvas.getChildAt(it) }.filterIsInstance<TextView>().single()
        assertEquals("Exit", added.text.toString())
        // Tapping the added text reopens the dialog for that same view, so the edit changes it in
        // place instead of adding another.
        added.performClick()
        submit("Exit B")
        assertEquals("Exit B", added.text.toString())
        screen.onOptionsItemSelected(RoboMenuItem(R.id.undoDrawing))
        // Undo removes the text view from the canvas, so its parent becomes null.
        assertNull(added.parent)
    }

    @Test
    fun signatureIsSavedAsPngAndReachesSignatureField() {
        val model = SignatureModel(title = "Inspector")
        val row = row(model)
        val screen = open(row, R.id.addSignature, SignatureActivity::class.java)
        idle()
        // Home saves the signature and closes the screen.
        screen.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        val bytes = File(Uri.parse(model.signatureImage).path!!).readBytes()
        // A PNG file starts with byte 0x89 followed by the ASCII letters "PNG", so bytes 1 to 3
        // confirm the format.
        assertEquals("PNG", String(bytes, 1, 3))
        assertTrue(screen.isFinishing)
        row.second.findViewById<View>(R.id.signatureImage).performClick()
        // Tapping the saved signature opens a popup menu; the listener is called directly with its
        // first item.
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0)) // Clear signature
        assertEquals("", model.signatureImage)
    }

    private fun scan(resultCode: Int, result: Intent?): String {
        // Each call binds a fresh model, so the two scan tests do not share a field.
        val model = BarcodeModel(title = "Asset")
        val screen = open(row(model), R.id.addBarcode, BarcodeHandleActivity::class.java)
        val scanner = shadowOf(screen).nextStartedActivityForResult
        // The screen must start the scanner with zxing's IntentIntegrator request code, or the
        // result would not be routed back to it.
        assertEquals(IntentIntegrator.REQUEST_CODE, scanner.requestCode)
        shadowOf(screen).receiveResult(scanner.intent, resultCode, result)
        assertTrue(screen.isFinishing)
        // This returns what the screen wrote into the model, or "" if nothing was written.
        return model.scannedBarcodeText
    }

    @Test
    fun scannedCodeFillsBarcodeField() {
        assertEquals("4006381333931", scan(Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "4006381333931")))
    }

    @Test
    fun cancelledScanLeavesBarcodeFieldEmpty() {
        assertEquals("", scan(Activity.RESULT_CANCELED, null))
        // A cancelled scan also shows the action_cancelled toast.
        assertEquals(app.getString(R.string.action_cancelled), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun currentLocationReachesLocationField() {
        val model = LocationModel(title = "Site")
        val screen = open(row(model), R.id.addLocation, LocationActivity::class.java)
        // The shadow LocationManager reports GPS as enabled and returns this fix as the last known
        // GPS location.
        shadowOf(screen.getSystemService(LocationManager::class.java)).apply {
            setLocationEnabled(true)
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            setLastKnownLocation(LocationManager.GPS_PROVIDER,
                Location(LocationManager.GPS_PROVIDER).apply { latitude = 59.91; longitude = 10.75; time = 1 })
        }
        screen.findViewById<Button>(R.id.currentLocation).performClick()
        val input = screen.findViewById<EditText>(R.id.locationAddressInput)
        // The test polls instead of reading the field right after the click, so the field may be
        // filled later.
        waitFor { input.text.isNotEmpty() }
        // The field shows latitude, a comma and a space, then longitude.
        assertEquals("59.91, 10.75", input.text.toString())
        screen.findViewById<Button>(R.id.setLocation).performClick()
        // setLocation copies the field text into the model's locationAddress.
        assertEquals("59.91, 10.75", model.locationAddress)
    }

    @Test
    fun typedAddressIsTheResultForTheTitlePage() {
        val controller = Robolectric.buildActivity(LocationActivity::class.java)
        // The calling activity is set before setup, so the screen runs as if started for a result
        // and returns the address instead of writing a model.
        shadowOf(controller.get()).setCallingActivity(ComponentName(app, AppCompatActivity::class.java))
        val screen = controller.setup().get()
        // Spaces around the typed text are trimmed before it is returned.
        screen.findViewById<EditText>(R.id.locationAddressInput).setText("  Storgata 5  ")
        screen.findViewById<Button>(R.id.setLocation).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The trimmed text is returned under the "address" extra, with RESULT_OK.
        assertEquals("Storgata 5", shadowOf(screen).resultIntent.getStringExtra("address"))
    }

    @Test
    fun weatherFromStandInReachesWeatherField() {
        // The dialog is expected to show these auditpro.weather.* values; the @After method clears
        // them.
        System.setProperty("auditpro.weather.celsius", "21.5")
        System.setProperty("auditpro.weather.humidity", "63")
        System.setProperty("auditpro.weather.conditions", "1")
        val model = WeatherModel(title = "Weather")
        row(model).second.findViewById<View>(R.id.addWeatherByLocation).performClick()
        // The tap shows a WeatherDialog; idling lets it fill its text views before they are read.
        val dialog = ShadowDialog.getLatestDialog() as WeatherDialog
        idle()
        assertEquals(app.getString(R.string.humidity, 63), dialog.findViewById<TextView>(R.id.humidity).text.toString())
        dialog.findViewById<Button>(R.id.setResult).performClick()
        // setResult writes temperature and humidity into the model through the
        // temperature_humidity string and closes the dialog.
        assertEquals(app.getString(R.string.temperature_humidity, "21.5", "63"), model.weatherStatus)
        assertTrue(!dialog.isShowing)
        val humidity = dialog.findViewById<TextView>(R.id.humidity)
        // The view just before the humidity value in its parent is the label, which must read
        // "Humidity".
        assertEquals("Humidity", (humidity.parent as ViewGroup).run { getChildAt(indexOfChild(humidity) - 1) as TextView }.text.toString())
    }
}
