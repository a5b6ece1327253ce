/*
 * Hosts a drawing screen over a PhotoEditorView, backed by either a photo passed as a URI string
 * or a blank white bitmap. Users can draw, erase, add and edit text, and pick colours and sizes
 * through dialogs. onCreate must call initUI first, because every setup method reads the lateinit
 * views and photoEditor. It then registers static callbacks on TextDialog and SeekbarDialog that
 * send dialog results back into the editor. isEraser records the current mode and decides which
 * icon the toggle button shows. Saving writes a PNG and hands its URI string to the static
 * onDrawCompleted callback before the activity finishes.
 */
package com.norsazo.auditpro.utils.activityHelpers.draw

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.core.os.bundleOf

import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.norsazo.auditpro.R
import com.norsazo.auditpro.utils.checkedDrawable
import com.norsazo.auditpro.utils.createFileFromBitmapPNG
import com.norsazo.auditpro.utils.getBitmap
import com.norsazo.auditpro.utils.grantPermissionToast
import com.norsazo.auditpro.utils.activityHelpers.draw.dialogs.SeekbarDialog
import com.norsazo.auditpro.utils.activityHelpers.draw.dialogs.TextDialog
import com.norsazo.auditpro.utils.activityHelpers.draw.listeners.OnBrushSizeSelected
import com.norsazo.auditpro.utils.activityHelpers.draw.listeners.OnEraserSizeSelected
import com.norsazo.auditpro.utils.activityHelpers.draw.listeners.OnTextSubmitted
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener

import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import ja.burhanrashid52.photoeditor.OnSaveBitmap
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.PhotoEditorView
import ja.burhanrashid52.photoeditor.ViewType

import kotlin.math.roundToInt

class DrawingActivity : AppCompatActivity(), ColorPickerDialogListener {

    companion object {
        /**
         * Held in the companion object, so it is shared by all instances. It is invoked only from
         * the save path in onBackPressed. When it is null the PNG is still written and the
         * activity still finishes.
         */
        var onDrawCompleted: OnDrawCompleted? = null
    }

    /**
     * Read from the "bmap" extra. If it is null the editor's source image is left as the layout
     * provides it; if it is empty a screen-sized white bitmap is used instead.
     */
    private var backgroundPhoto: String? = null
    var photoEditor: PhotoEditor? = null
    /**
     * True while the editor is in eraser mode. Both the toggle button and the eraser-size callback
     * update it, and it must stay in step with the icon the toggle shows.
     */
    private var isEraser = false
    private lateinit var photoView: PhotoEditorView
    /**
     * Colour used for both new and edited text. It starts as opaque black and changes only when a
     * colour picker reports dialog id 3.
     */
    var textColor = Color.BLACK
    private lateinit var eraser: LinearLayout
    private lateinit var eraserImg:ImageView
    private lateinit var eraserText:TextView
    private lateinit var brushText: LinearLayout
    private lateinit var brushColor: LinearLayout
    private lateinit var brushSize: LinearLayout
    private lateinit var eraserSize:LinearLayout

    /**
     * The dialog id decides where the picked colour goes: 0 sets the brush colour, 3 sets the text
     * colour, and any other id is ignored.
     */
    override fun onColorSelected(dialogId: Int, @ColorInt color: Int) {
        if (dialogId == 0)
            photoEditor?.brushColor = color

        if (dialogId == 3)
            textColor = color
    }

    override fun onDialogDismissed(dialogId: Int) {

    }

    override fun onDestroy() {
        TextDialog.onTextSubmitted = null
        TextDialog.onEditSubmitted = null
        SeekbarDialog.onBrushSizeSelected = null
        SeekbarDialog.onEraserSizeSelected = null
        super.onDestroy()
    }


    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context so resources resolve in the locale chosen through LocaleHelper.
        // The !! throws if the system passes null.
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drawing)
        // Must run before the setup calls below, since they attach listeners to views and to
        // photoEditor that initUI assigns.
        initUI()

        setupBackground()
        setupBrushSize()
        setupBrushColor()
        setupBrushText()
        setupBrushEraser()
        setupEraserSize()


        // Submitted text is added as a new text view coloured with textColor, not with any colour
        // the dialog itself may hold.
        TextDialog.onTextSubmitted = (object : OnTextSubmitted {
            override fun forText(text: String) {
                photoEditor?.addText(text,textColor)
            }
        })

        // Choosing a brush size always returns the editor to brush mode. It clears isEraser and
        // shows the eraser icon, so the toggle offers switching to the eraser again.
        SeekbarDialog.onBrushSizeSelected = (object : OnBrushSizeSelected {
            override fun size(size: Int) {
                photoEditor?.setBrushDrawingMode(true)
                photoEditor?.brushSize = size.toFloat()
                isEraser = false
                setupEraserDrawables()
            }
        })

        // Choosing an eraser size also enters eraser mode, in the same order the toggle uses:
        // brush drawing off, then brushEraser. The toggle then shows the brush icon as the way
        // back.
        SeekbarDialog.onEraserSizeSelected = (object : OnEraserSizeSelected {
            override fun size(size: Int) {
                photoEditor?.setBrushEraserSize(size.toFloat())
                photoEditor?.setBrushDrawingMode(false)
                photoEditor?.brushEraser()
                isEraser = true
                setupBrushDrawables()
            }
        })


    }

    private fun setupBackground() {
        backgroundPhoto = intent.getStringExtra("bmap")
        backgroundPhoto?.let { photo ->
            if (photo.isNotEmpty()) {
                val imageUri = photo.toUri()
                // getBitmap may return null, for example for an unreadable URI; the source image
                // is then left unchanged.
                val bitmap = imageUri.getBitmap(contentResolver)
                bitmap?.let { photoView.source.setImageBitmap(it) }
            } else {
                photoView.source.setImageBitmap(createWhiteBitmap())
            }
        }
    }

    private fun setupEraserSize() {
        eraserSize.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val fragment = SeekbarDialog()
                // status 1 here and status 0 in setupBrushSize tell the shared SeekbarDialog which
                // size it edits. progress is the current size rounded, so 12.6 becomes 13; it is
                // null if photoEditor is null.
                val bundle = bundleOf("status" to 1, "progress" to (photoEditor?.eraserSize?.roundToInt()))
                fragment.arguments = bundle
                fragment.show(supportFragmentManager, "")
            }
        })
    }

    /**
     * Shown while in brush mode, so the toggle's icon and label name the mode it will switch to.
     */
    private fun setupEraserDrawables() {
        this.eraserImg.setImageDrawable(getDrawable(R.drawable.eraser))
        eraserText.text = getString(R.string.eraser)
    }
    /**
     * Shown while in eraser mode, offering a return to the brush.
     */
    private fun setupBrushDrawables() {
        this.eraserImg.setImageDrawable(getDrawable(R.drawable.brush))
        eraserText.text = getString(R.string.brush)
    }

    private fun setupBrushColor() {
        brushColor.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The !! on brushColor throws if photoEditor is null. Dialog id 0 sends the result
                // back to the brush colour through onColorSelected.
                ColorPickerDialog.newBuilder()
                    .setColor(photoEditor?.brushColor!!)
                    .setAllowPresets(true)
                    .setDialogId(0)
                    .setAllowCustom(true)
                    .setShowAlphaSlider(true)
                    .create()
                    .show(supportFragmentManager, "")
            }
        })
    }

    private fun setupBrushText() {
        brushText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                TextDialog().show(supportFragmentManager, "")
            }
        })



        // Tapping an existing text opens TextDialog pre-filled with its text and colour and with
        // "edit" set. The edit callback captures that tap's rootView, so each submission replaces
        // only that view's text.
        photoEditor?.setOnPhotoEditorListener(object : OnPhotoEditorListener {
            override fun onEditTextChangeListener(rootView: View?, text: String?, colorCode: Int) {
                val textDialog = TextDialog()
                val bundle = bundleOf(
                    "text" to text.toString(),
                    "color" to colorCode,
                    "edit" to true
                )
                textDialog.arguments = bundle
                textDialog.show(supportFragmentManager, "")

                TextDialog.onEditSubmitted = (object : OnTextSubmitted {
                    override fun forText(text: String) {
                        // Uses textColor rather than the colorCode received for the tapped text,
                        // so an edited text takes the last text colour that was picked.
                        photoEditor?.editText(rootView, text, textColor)
                    }

                })


            }

            // The remaining editor events are not used by this screen.
            override fun onRemoveViewListener(numberOfAddedViews: Int) {

            }

            override fun onStopViewChangeListener(viewType: ViewType?) {

            }

            override fun onStartViewChangeListener(viewType: ViewType?) {

            }

            override fun onAddViewListener(viewType: ViewType?, numberOfAddedViews: Int) {

            }

            override fun onRemoveViewListener(viewType: ViewType?, numberOfAddedViews: Int) {

            }

        })
    }

    private fun setupBrushEraser() {
        eraser.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Each press flips between brush and eraser and swaps the icon so it shows the
                // mode the next press will select.
                if (!isEraser){
                    photoEditor?.setBrushDrawingMode(false)
                    photoEditor?.brushEraser()
                    setupBrushDrawables()
                    isEraser = true
                }else{
                    photoEditor?.setBrushDrawingMode(true)
                    setupEraserDrawables()
                    isEraser = false
                }
            }
        })

    }

    private fun setupBrushSize() {
        brushSize.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val fragment = SeekbarDialog()
                val bundle = bundleOf("status" to 0, "progress" to (photoEditor?.brushSize?.roundToInt())
                )
                fragment.arguments = bundle
                fragment.show(supportFragmentManager, "")
            }
        })

    }

    /**
     * The drawing_menu items are handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.drawing_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }


    /**
     * super is never called, so back never closes the screen directly. Yes (neutral button) asks
     * for storage permission and then saves; No (positive button) finishes without saving.
     * Dismissing the dialog any other way keeps the screen open.
     */
    override fun onBackPressed() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.save))
        builder.setNeutralButton(getString(R.string.yes), object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                Dexter.withActivity(this@DrawingActivity)
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(object : PermissionListener {
                        override fun onPermissionGranted(p0: PermissionGrantedResponse?) {
                            // The editor delivers the flattened image asynchronously. The activity
                            // finishes only after the PNG file exists and the callback has been
                            // given its URI string.
                            photoEditor?.saveAsBitmap(object : OnSaveBitmap {
                                // On failure the error is only printed and the screen stays open,
                                // so the user can try again.
                                override fun onFailure(e: Exception?) {
                                    e?.printStackTrace()
                                }

                                override fun onBitmapReady(saveBitmap: Bitmap?) {
                                    val fileObj = saveBitmap?.createFileFromBitmapPNG(this@DrawingActivity)
                                    if (fileObj?.file != null) {
                                        onDrawCompleted?.drawing(
                                            fileObj.file!!.toUri().toString()
                                        )
                                        finish()
                                    }

                                }
                            })
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            p0: PermissionRequest?,
                            p1: PermissionToken?
                               ) {
                            // Continuing the request lets Dexter show the system prompt again,
                            // without any extra rationale UI.
                            p1?.continuePermissionRequest()
                        }

                        override fun onPermissionDenied(p0: PermissionDeniedResponse?) {
                            // A permanent denial shows a toast telling the user to grant the
                            // permission. Any other denial silently leaves the screen open.
                            if (p0?.isPermanentlyDenied == true) {
                                this@DrawingActivity.grantPermissionToast()
                                return
                            }
                        }

                    }).check()

            }

        })
        builder.setPositiveButton("No", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                dialog?.dismiss()
                finish()
            }

        })
        builder.show()
    }


    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {

            // Sends the up arrow through the same save prompt as the back button.
            android.R.id.home -> onBackPressed()

            R.id.clearCanvas -> {
                photoEditor?.clearAllViews()
            }

            R.id.undoDrawing -> {
                photoEditor?.undo()
            }
            R.id.redoDrawing -> {
                photoEditor?.redo()
            }

            R.id.deleteDrawing ->{
                    // Yes finishes without saving and without calling onDrawCompleted; No only
                    // closes the dialog.
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle(getString(R.string.delete_drawing))
                    builder.setPositiveButton(getString(R.string.yes), object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            finish()
                        }

                    })
                    builder.setNeutralButton(getString(R.string.no), object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            dialog?.dismiss()
                        }

                    })


                    builder.show()


            }
        }
        // The superclass result is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds a white canvas the size of the display. For example, a 1080×2340 screen in ARGB_8888
     * (4 bytes per pixel) needs 2,527,200 pixels, or about 10.1 MB.
     */
    private fun createWhiteBitmap(): Bitmap {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        // drawPaint fills the entire bitmap regardless of any bounds, so every pixel becomes
        // opaque white.
        canvas.drawPaint(paint)
        return bitmap
    }


    private fun initUI() {
        eraser = findViewById(R.id.the_eraser)
        eraserSize = findViewById(R.id.the_eraser_size)
        eraserText = findViewById(R.id.erasertxt)
        eraserImg = findViewById(R.id.eraser_pic)
        brushText = findViewById(R.id.brushtext)
        brushColor = findViewById(R.id.brushcolor)
        brushSize = findViewById(R.id.brushsize)
        photoView = findViewById(R.id.photoEditorView)
        // The editor is bound to photoView, and every later brush, text and undo call goes through
        // this instance. Pinch gestures can also resize added text.
        photoEditor = PhotoEditor.Builder(this, photoView)
            .setPinchTextScalable(true)
            .build()

        // Starts in brush mode, which matches isEraser's initial false value and the eraser icon
        // shown by default.
        photoEditor?.setBrushDrawingMode(true)


        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.checkedDrawable()
    }


}
