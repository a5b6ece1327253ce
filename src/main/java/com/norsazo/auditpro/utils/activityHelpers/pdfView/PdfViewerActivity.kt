/*
 * Shows a PDF, given as a URI string in the "pdfUri" extra (the report's FileProvider URI, or a
 * plain file path), one ImageView per page in a vertical scrolling list. Pages are drawn with the
 * platform's PdfRenderer at the width of the screen. A missing or unreadable file shows a toast
 * and closes the screen.
 */
package com.norsazo.auditpro.utils.activityHelpers.pdfView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.elnetec.kotlinextensions.context.shortToast
import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.norsazo.auditpro.R
import java.io.File
import java.io.IOException

/**
 * Renders every page up front in onCreate, so a long document holds one full-width bitmap per page
 * in memory at once.
 */
class PdfViewerActivity : AppCompatActivity() {

    /**
     * Vertical container from activity_pdf_viewer that receives one ImageView per page, in page
     * order.
     */
    private lateinit var pagesHolder: LinearLayout

    override fun attachBaseContext(newBase: Context?) {
        // The base context is passed through LocaleHelper.onAttach before use; a null newBase
        // throws through the !!.
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_viewer)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        pagesHolder = findViewById(R.id.pdfPages)

        val pdfUri = intent.getStringExtra("pdfUri")
        // isNullOrEmpty short-circuits, so showPages runs only for a non-empty string; a missing
        // extra and a failed render both end in the toast and finish below.
        val shown = !pdfUri.isNullOrEmpty() && showPages(pdfUri)
        if (!shown) {
            shortToast(getString(R.string.file_not_present))
            finish()
        }
    }

    private fun openPdf(pdfUri: String): ParcelFileDescriptor? {
        val uri = Uri.parse(pdfUri)
        // A string with no scheme, such as a bare path, or a file: URI is opened as a File, using
        // uri.path when present and the raw string otherwise; any other scheme, such as content:,
        // goes through the ContentResolver.
        return if (uri.scheme == null || uri.scheme == "file") {
            ParcelFileDescriptor.open(File(uri.path ?: pdfUri), ParcelFileDescriptor.MODE_READ_ONLY)
        } else {
            contentResolver.openFileDescriptor(uri, "r")
        }
    }

    private fun showPages(pdfUri: String): Boolean {
        try {
            // A null descriptor counts as failure. If a later page throws, the pages already added
            // stay in pagesHolder, but the result is still false and the screen closes.
            val descriptor = openPdf(pdfUri) ?: return false
            // use closes the renderer, which owns the descriptor, whether the loop ends normally
            // or throws.
            PdfRenderer(descriptor).use { renderer ->
                val width = resources.displayMetrics.widthPixels
                for (index in 0 until renderer.pageCount) {
                    // A PdfRenderer allows only one open page at a time, so each page is closed by
                    // use before the next openPage.
                    renderer.openPage(index).use { page ->
                        val height = width * page.height / page.width
                        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        // Pages have no background of their own, so they are drawn on white.
                        bitmap.eraseColor(Color.WHITE)
                        // With a null clip and transform, the whole page is scaled to fill the
                        // bitmap.
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        pagesHolder.addView(ImageView(this).apply {
                            adjustViewBounds = true
                            setImageBitmap(bitmap)
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            ).apply { bottomMargin = 8 }
                        })
                    }
                }
            }
            return true
        } catch (e: IOException) {
            return false
        } catch (e: SecurityException) {
            return false
        } catch (e: IllegalArgumentException) {
            return false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in onCreate closes the viewer.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
