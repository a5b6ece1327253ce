/*
 * Runs a one-shot barcode scan. On create it asks for camera permission through Dexter and, once
 * permission is granted, launches the ZXing scanner through IntentIntegrator. The outcome goes to
 * the listener stored in the static onFinishedScanning, which callers must set before starting the
 * activity. A scan with content arrives as (text, true) and a cancelled scan as ("", false), and
 * the activity then finishes. The base context is wrapped by LocaleHelper so that strings follow
 * the chosen locale.
 */
package com.norsazo.auditpro.utils.activityHelpers.barcodeHandling

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.elnetec.kotlinextensions.context.shortToast
import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.norsazo.auditpro.R
import com.norsazo.auditpro.utils.grantPermissionToast
import com.google.zxing.integration.android.IntentIntegrator
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

class BarcodeHandleActivity : AppCompatActivity() {

    companion object {
        /**
         * This is static, so it outlives any single activity instance. While it is null, results
         * are dropped, but the activity still finishes.
         */
        var onFinishedScanning: OnFinishedScanning? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setBackgroundDrawable(
            ColorDrawable(
                Color.parseColor("#387ec4")
            )
        )
        initiateScan()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult returns null for results that do not belong to the scan request, and
        // those results go to the superclass.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)

        if (result != null) {
            if (result.contents == null) {
                shortToast(getString(R.string.action_cancelled))
                onFinishedScanning?.scannedBarcode("", false)
                finish()
            } else {
                onFinishedScanning?.scannedBarcode(result.contents, true)
                finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }


    private fun initiateScan() {


        Dexter.withActivity(this).withPermission(Manifest.permission.CAMERA).withListener(object :
            PermissionListener {
            override fun onPermissionGranted(permissionGrantedResponse: PermissionGrantedResponse?) {


                val intentIntegrator = IntentIntegrator(this@BarcodeHandleActivity)

                intentIntegrator.setBeepEnabled(false)

                    .setPrompt(getString(R.string.place_a_barcode_inside_the_viewfiender))
                    .initiateScan()
            }

            override fun onPermissionRationaleShouldBeShown(
                permissionRequest: PermissionRequest?,
                permissionToken: PermissionToken?
            ) {
                // Continuing the request shows the system permission dialog straight away, with no
                // custom rationale first.
                permissionToken?.continuePermissionRequest()
            }

            override fun onPermissionDenied(permissionDeniedResponse: PermissionDeniedResponse?) {
                finish()
                if (permissionDeniedResponse?.isPermanentlyDenied == true) {
                    grantPermissionToast()
                    finish()

                }
            }


        }).check()

    }


}
