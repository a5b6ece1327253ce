/*
 * Stand-in for ja.burhanrashid52.photoeditor.OnSaveBitmap: not the real library; written from this
 * app's calls. Receives the flattened drawing from PhotoEditor.saveAsBitmap.
 */
package ja.burhanrashid52.photoeditor

import android.graphics.Bitmap

interface OnSaveBitmap {
    fun onBitmapReady(saveBitmap: Bitmap?)

    fun onFailure(e: Exception?)
}
