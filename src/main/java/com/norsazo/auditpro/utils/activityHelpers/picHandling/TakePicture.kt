/*
 * A screen without a view of its own that gets one picture and hands it to the companion
 * pictureTaken. The extra "picAction" chooses the source: "takePic" starts the camera
 * (ACTION_IMAGE_CAPTURE) writing into a new file of the app's media folder, shared through the
 * app's FileProvider; "choosePic" opens the document picker for an image, which is saved again as
 * a JPG in the media folder. Either way the listener gets true with the FileProvider URI string of
 * the saved file, or false with "" when the user cancels or nothing could be saved, and the screen
 * closes.
 */
package com.norsazo.auditpro.utils.activityHelpers.picHandling

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.norsazo.auditpro.utils.bitmapHelpers.BitmapHelpers
import com.norsazo.auditpro.utils.getBitmap
import com.norsazo.auditpro.utils.getUriForFile
import com.norsazo.auditpro.utils.imageExtension
import com.norsazo.auditpro.utils.mediaDir
import java.io.File
import java.io.IOException
import java.util.UUID

class TakePicture : AppCompatActivity() {

    companion object {
        /**
         * Set by the row that asked for the picture; a later request replaces it.
         */
        @JvmField
        var pictureTaken: PictureTaken? = null

        fun setPictureTaken(pictureTaken: PictureTaken?) {
            this.pictureTaken = pictureTaken
        }
    }

    private val REQUEST_IMAGE_CAPTURE = 1
    private val PICK_IMAGE = 123

    /**
     * The file the camera writes to.
     */
    private var photoPath: String? = null

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath")
            return
        }
        when (intent.getStringExtra("picAction")) {
            "takePic" -> dispatchTakePictureIntent()
            "choosePic" -> pickImage()
            else -> done(false, "")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("photoPath", photoPath)
    }

    private fun mediaFolder(): File =
        File(Environment.getExternalStorageDirectory(), mediaDir).apply { if (!exists()) mkdirs() }

    private fun dispatchTakePictureIntent() {
        try {
            val photoFile = File(mediaFolder(), UUID.randomUUID().toString() + imageExtension)
            val photoUri = getUriForFile(photoFile.path)
            photoPath = photoFile.path
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
        } catch (e: IllegalArgumentException) {
            done(false, "")
        } catch (e: ActivityNotFoundException) {
            done(false, "")
        }
    }

    private fun pickImage() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("image/*")
        try {
            startActivityForResult(intent, PICK_IMAGE)
        } catch (e: ActivityNotFoundException) {
            done(false, "")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val savedUri = if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_IMAGE_CAPTURE -> photoPath?.let { uriStringFor(File(it)) }
                PICK_IMAGE -> savedPick(data)
                else -> null
            }
        } else null

        if (savedUri == null) {
            done(false, "")
        } else {
            done(true, savedUri)
        }
    }

    private fun savedPick(data: Intent?): String? {
        val picked = data?.data ?: return null
        return try {
            val bitmap = picked.getBitmap(contentResolver) ?: return null
            BitmapHelpers.createFileFromBitmapJPG(bitmap, this)?.file?.let { uriStringFor(it) }
        } catch (e: IOException) {
            null
        } catch (e: SecurityException) {
            null
        }
    }

    private fun uriStringFor(file: File): String? =
        try {
            getUriForFile(file.path)?.toString()
        } catch (e: IllegalArgumentException) {
            null
        }

    private fun done(taken: Boolean, uri: String) {
        pictureTaken?.onPictureTaken(taken, uri)
        finish()
    }
}
