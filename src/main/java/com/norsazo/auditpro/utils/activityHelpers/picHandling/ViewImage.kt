/*
 * Shows an image given as a URI string in a zoomable PhotoView, and lets the user replace it with
 * a camera shot or a gallery pick, or clear it. onCreate loads the "image" extra only after
 * storage-write permission is granted. The options menu's replace item opens a popup, and the
 * chosen entry requests camera or read permission before calling dispatchTakePictureIntent or
 * pickImage. Both start activities for a result. onActivityResult saves the returned picture as a
 * file, reports its URI string through TakePicture.pictureTaken, and finishes. photoURI carries
 * the capture target from dispatchTakePictureIntent to onActivityResult, so it must be set before
 * the camera result arrives.
 */
package com.norsazo.auditpro.utils.activityHelpers.picHandling

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.FileProvider

import com.elnetec.kotlinextensions.context.longToast
import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.norsazo.auditpro.R
import com.norsazo.auditpro.utils.checkedDrawable
import com.norsazo.auditpro.utils.authority
import com.norsazo.auditpro.utils.createFileFromBitmapPNG
import com.norsazo.auditpro.utils.getBitmap
import com.norsazo.auditpro.utils.getUriForFile
import com.norsazo.auditpro.utils.grantPermissionToast
import com.norsazo.auditpro.utils.bitmapHelpers.BitmapHelpers
import com.github.chrisbanes.photoview.PhotoView
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.UUID

class ViewImage : AppCompatActivity() {

    /**
     * Wraps the incoming context with LocaleHelper so that resources resolve in the chosen locale;
     * the non-null assertion makes a null base context throw.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }

    /**
     * Request codes let onActivityResult tell a camera result (1) from a picker result (123), so
     * the two must stay distinct.
     */
    private val REQUEST_IMAGE_CAPTURE = 1
    private val PICK_IMAGE = 123
    /**
     * Content URI of the file the camera app writes to; it is set in dispatchTakePictureIntent and
     * read back for REQUEST_IMAGE_CAPTURE, so it stays null if capture never started. It is saved
     * and restored across recreation.
     */
    var photoURI: Uri? = null
    /**
     * Absolute path of the latest temp file; because it is lateinit, reading it before
     * createImageFile has run throws.
     */
    private lateinit var mCurrentPhotoPath: String
    private lateinit var previewImg: PhotoView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photoURI = savedInstanceState?.getParcelable("photoURI")
        setContentView(R.layout.view_image_drawing_layout)
        previewImg = findViewById(R.id.previewImage)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.checkedDrawable()
        // URI string of the image to show; when it is absent the view stays empty and only the
        // menu actions do anything.
        val imageUri = intent.getStringExtra("image")

        // The image is loaded only inside the grant callback, so nothing is displayed until the
        // storage permission is resolved.
        Dexter.withActivity(this).withPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).withListener(object : PermissionListener {
            override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                if (imageUri != null) {

                    try {
                        // getBitmap decodes the parsed URI through the content resolver; a missing
                        // file throws FileNotFoundException, which shows a toast and closes the
                        // screen.
                        previewImg.setImageBitmap(
                                Uri.parse(imageUri).getBitmap(
                                        contentResolver
                                )
                        )
                    } catch (e: FileNotFoundException) {
                        longToast(
                                getString(R.string.file_not_present)
                        )
                        finish()
                    }
                }
            }

            override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest?,
                    token: PermissionToken?
            ) {
                // Cancelling ends this request without showing any rationale or asking again.
                token?.cancelPermissionRequest()
            }

            // Any denial closes the screen, and a permanent denial also shows the
            // grantPermissionToast message.
            override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                finish()
                if (response != null) {
                    if (response.isPermanentlyDenied) {
                        grantPermissionToast()
                        finish()
                    }
                }
            }
        }).check()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("photoURI", photoURI)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.view_image_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The popup is anchored to the replace toolbar item and is built on every selection, even
        // for home or delete; its two entries are later told apart by title.
        val menu = PopupMenu(this, findViewById(R.id.replace))
        menu.menu.add(getString(R.string.take_photo))
        menu.menu.add(getString(R.string.open_gallery))


        when (item?.itemId) {
            R.id.replace -> {

                menu.show()
                menu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem): Boolean {

                        // Entries are matched by their title text, so the two must keep different
                        // strings; anything other than the take-photo title goes down the gallery
                        // path.
                        if (item.title.toString() == getString(R.string.take_photo)) {
                            Dexter.withActivity(this@ViewImage).withPermission(
                                    Manifest.permission.CAMERA
                            ).withListener(object : PermissionListener {
                                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                                    dispatchTakePictureIntent()
                                }

                                override fun onPermissionRationaleShouldBeShown(
                                        permission: PermissionRequest?,
                                        token: PermissionToken?
                                ) {
                                    // Continuing lets the system permission dialog appear again
                                    // after an earlier refusal.
                                    token?.continuePermissionRequest()
                                }

                                // Refusing camera permission closes the whole screen, not just the
                                // popup.
                                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                                    grantPermissionToast()
                                    finish()
                                }

                            }).check()
                        } else {
                            Dexter.withActivity(this@ViewImage).withPermission(
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            ).withListener(object : PermissionListener {
                                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                                    pickImage()
                                }

                                override fun onPermissionRationaleShouldBeShown(
                                        permission: PermissionRequest?,
                                        token: PermissionToken?
                                ) {
                                    token?.continuePermissionRequest()
                                }

                                // Refusing read permission also closes the whole screen.
                                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                                    grantPermissionToast()
                                    finish()
                                }

                            }).check()
                        }
                        return true
                    }

                })
                return true
            }
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.delete -> {
                // Tells the listener that no picture is kept, then clears the view; this branch
                // falls through to the superclass call instead of returning true.
                TakePicture.pictureTaken?.onPictureTaken(false)
                previewImg.setImageBitmap(null)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // A random UUID prefix keeps file names distinct; createTempFile appends more characters
        // and the .png suffix.
        val name = UUID.randomUUID().toString()
        // Files go into a fixed folder under the external storage root, which is created with its
        // parents on first use.
        val storageDir = File(Environment.getExternalStorageDirectory(), "/AuditProMedia")
        if (!storageDir.exists()) {
            storageDir.mkdirs()
        }
        val image = File.createTempFile(name, ".png", storageDir)
        mCurrentPhotoPath = image.absolutePath
        return image
    }

    internal fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // resolveActivity returns null when no camera app can handle the intent, and in that case
        // nothing happens.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
                longToast(ex.localizedMessage ?: ex.toString())
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority string must match the FileProvider declared for the app, or
                // getUriForFile throws IllegalArgumentException.
                photoURI =
                        FileProvider.getUriForFile(
                                this,
                                authority,
                                photoFile
                        )
                // With EXTRA_OUTPUT set, the camera writes the full-size image to photoURI and the
                // result intent may carry no data, which is why the capture branch reads photoURI
                // rather than data.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A non-OK result, including a cancel, reports false with an empty string. Every path then
        // reaches finish, so this screen closes once any launched activity returns.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_IMAGE_CAPTURE) {

                val imageBitmap: Bitmap? = if (photoURI != null) {
                    photoURI!!.getBitmap(contentResolver)
                } else null


                previewImg.setImageBitmap(imageBitmap)


                if (imageBitmap != null) {
                    // The captured bitmap is saved again as PNG. getUriForFile turns that file's
                    // path into the URI string given to the listener, and if it returns null, no
                    // success is reported but the screen still closes.
                    val uri = imageBitmap.createFileFromBitmapPNG(this)
                    val u = getUriForFile(uri.file?.path.toString())
                    if (u != null) {
                        TakePicture.pictureTaken?.onPictureTaken(true, u.toString())
                    }
                }
            } else if (requestCode == PICK_IMAGE) {
                // data.data holds the document URI chosen in the picker.
                val uri: Uri? = data?.data
                previewImg.setImageBitmap(if (uri != null) {uri.getBitmap(contentResolver) } else{null})
                val imageBitmap: Bitmap? = if (uri != null) {
                    uri.getBitmap(contentResolver)
                } else null
                if (imageBitmap != null) {
                    // Picked images are saved as JPG through BitmapHelpers, while camera shots are
                    // saved as PNG; the resulting path goes through the same getUriForFile step.
                    val fileUri = BitmapHelpers.createFileFromBitmapJPG(imageBitmap, this)
                    val u = getUriForFile(fileUri?.file?.path.toString())
                    if (u != null) {
                        TakePicture.pictureTaken?.onPictureTaken(true, u.toString())
                    }
                }
            }
        } else {
            TakePicture.pictureTaken?.onPictureTaken(false, "")
        }
        finish()
        super.onActivityResult(requestCode, resultCode, data)

    }

    internal fun pickImage() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_OPEN_DOCUMENT
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), PICK_IMAGE)
    }


}
