/*
 * Writes a bitmap to a uniquely named file in an AuditProMedia folder on external storage, after
 * asking for write permission through Dexter. Both methods follow one pattern: the permission
 * listener captures a local variable and sets it only in the granted branch, and the method reads
 * it after check() to build the returned FileAndUri. The two methods differ only in extension,
 * compression format and quality. When permission is denied, the file stays null, and the user is
 * told only when the denial is permanent.
 */
package com.norsazo.auditpro.utils.bitmapHelpers

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import com.elnetec.kotlinextensions.context.shortToast
import com.norsazo.auditpro.R
import com.norsazo.auditpro.utils.compressionFormat
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

object BitmapHelpers {

    /**
     * path holds the file's bare name, not a full path; both fields are null when nothing was
     * written.
     */
    data class FileAndUri(var file: File?, var path: String?)

    fun createFileFromBitmapJPG(bitmap: Bitmap, context: Context): FileAndUri? {
        // Set by the permission listener once the image has been written
        var fileToReturn: File? = null
        /**
         * The cast throws ClassCastException when given a non-Activity context, such as the
         * application context.
         */
        Dexter.withActivity(context as Activity)
            .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                    // A random UUID name stops repeated saves from overwriting each other.
                    val fileName = UUID.randomUUID().toString()
                    val folder = File(Environment.getExternalStorageDirectory(), "/AuditProMedia")
                    // Both branches build the same File; the else branch only creates the folder
                    // tree first.
                    val file = if (folder.exists()) {
                        File(folder, "$fileName.jpg")
                    } else {
                        folder.mkdirs()
                        File(folder, "$fileName.jpg")
                    }
                    val outStream = FileOutputStream(file)
                    // The format comes from getCompressionFormat() at quality 90, while the
                    // extension stays .jpg whatever that format is.
                    try {
                        bitmap.compress(compressionFormat, 90, outStream)
                        outStream.flush()
                    } finally {
                        outStream.close()
                    }
                    fileToReturn = file
                }

                override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest?, token: PermissionToken?) {
                    // Goes straight on to the system prompt without showing a rationale.
                    token?.continuePermissionRequest()
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                    // Only a permanent denial shows a toast; an ordinary denial returns silently
                    // with a null file.
                    if (response?.isPermanentlyDenied == true) {
                        context.shortToast(context.getString(R.string.grant_permissions_to_use))
                    }
                }
            }).check()
        /**
         * fileToReturn is non-null here only if the granted callback has already run. The wrapper
         * itself is never null, despite the nullable return type.
         */
        return FileAndUri(fileToReturn, fileToReturn?.name)
    }


    fun createFileFromBitmapPNG(bitmap: Bitmap, context: Context): FileAndUri? {
        // Set by the permission listener once the image has been written
        var fileToReturn: File? = null
        Dexter.withActivity(context as Activity)
            .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                    val fileName = UUID.randomUUID().toString()
                    val folder = File(Environment.getExternalStorageDirectory(), "/AuditProMedia")
                    val file = if (folder.exists()) {
                        File(folder, "$fileName.png")
                    } else {
                        folder.mkdirs()
                        File(folder, "$fileName.png")
                    }
                    val outStream = FileOutputStream(file)
                    // PNG is lossless, so Bitmap.compress ignores the quality argument of 0.
                    try {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 0, outStream)
                        outStream.flush()
                    } finally {
                        outStream.close()
                    }
                    fileToReturn = file
                }

                override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest?, token: PermissionToken?) {
                    token?.continuePermissionRequest()
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                    if (response?.isPermanentlyDenied == true) {
                        context.shortToast(context.getString(R.string.grant_permissions_to_use))
                    }
                }
            }).check()
        // As in the JPG variant, the file is present only if the granted callback has already set
        // it.
        return FileAndUri(fileToReturn, fileToReturn?.name)
    }
}
