/*
 * Lets the user draw a signature and, when the check-shaped up button is tapped, saves it as a PNG
 * through BitmapHelpers, then hands the bitmap and a file URI string to a static listener before
 * closing. The listener lives in the companion object, so callers set it before starting the
 * activity, and every instance shares it. A clear button wipes the canvas. A failed capture shows
 * a toast and keeps the screen open.
 */
package com.norsazo.auditpro.utils.activityHelpers.signature

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.elnetec.kotlinextensions.context.shortToast
import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.norsazo.auditpro.R
import com.norsazo.auditpro.utils.bitmapHelpers.BitmapHelpers
import com.google.android.material.button.MaterialButton
import com.rm.freedrawview.FreeDrawView

class SignatureActivity : AppCompatActivity() {


    private lateinit var signatureView: FreeDrawView
    private lateinit var clearSignature: Button

    companion object {
        /**
         * Static, so it outlives the activity; if it is null, the signature is still saved and the
         * screen still closes.
         */
        var onSignatureCreated: OnSignatureCreated? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signature)

        initUI()

        clearSignature.setOnClickListener { signatureView.clearDraw() }
    }

    override fun attachBaseContext(newBase: Context?) {
        // The non-null assertion throws if the system passes a null base context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }

    private fun initUI() {
        signatureView = findViewById(R.id.drawView)
        clearSignature = findViewById<MaterialButton>(R.id.clear_Signature)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The up arrow is replaced by a check icon, so home acts as the confirm action.
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_check_clicked)

    }


    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            signatureView.getDrawScreenshot(object : FreeDrawView.DrawCreatorListener {
                override fun onDrawCreated(draw: Bitmap?) {
                    if (draw != null) {
                        // If no file comes back, the listener is not called and the activity stays
                        // open.
                        BitmapHelpers.createFileFromBitmapPNG(draw, this@SignatureActivity)?.file?.let { file ->
                            onSignatureCreated?.signature(draw, Uri.fromFile(file).toString())
                            finish()
                        }
                    }
                }

                override fun onDrawCreationError() {
                    this@SignatureActivity.shortToast(getString(R.string.re_draw_signature))
                }
            })
        }
        return super.onOptionsItemSelected(item)
    }
}
