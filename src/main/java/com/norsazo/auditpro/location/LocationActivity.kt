/*
 * Lets the user set an address: typed into the field, or filled from the device's last known
 * location (after ACCESS_FINE_LOCATION is granted) turned into an address line by the Geocoder.
 * "Set" hands the address back: as the "address" extra of the result when the screen was started
 * for a result (the title page), otherwise to InspectionViewHelperLocation.onLocationSet (a
 * location row of the inspection).
 */
package com.norsazo.auditpro.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.elnetec.kotlinextensions.context.shortToast
import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperLocation
import com.norsazo.auditpro.R
import com.norsazo.auditpro.utils.grantPermissionToast
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import java.io.IOException
import java.util.Locale

class LocationActivity : AppCompatActivity() {

    private lateinit var addressInput: EditText
    private lateinit var currentLocation: Button
    private lateinit var setLocation: Button

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location)
        title = getString(R.string.address)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        addressInput = findViewById(R.id.locationAddressInput)
        currentLocation = findViewById(R.id.currentLocation)
        setLocation = findViewById(R.id.setLocation)

        currentLocation.setOnClickListener { askForLocation() }
        setLocation.setOnClickListener { submit() }
    }

    private fun askForLocation() {
        Dexter.withActivity(this)
            .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                    findAddress()
                }

                override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest?, token: PermissionToken?) {
                    token?.continuePermissionRequest()
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                    grantPermissionToast()
                }
            }).check()
    }

    /**
     * The newest last known fix of the enabled providers; the Geocoder lookup runs off the main
     * thread and fills the field when it is done.
     */
    @SuppressLint("MissingPermission")
    private fun findAddress() {
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val location = manager.getProviders(true)
            .mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
        if (location == null) {
            shortToast(getString(R.string.location_not_available))
            return
        }
        Thread {
            val obtained = obtainedLocation(location)
            runOnUiThread {
                if (!isFinishing) addressInput.setText(obtained.address)
            }
        }.start()
    }

    /**
     * Falls back to "latitude, longitude" when no Geocoder or no address is available.
     */
    private fun obtainedLocation(location: Location): ObtainedLocationModel {
        val coordinates = "${location.latitude}, ${location.longitude}"
        val address = try {
            if (Geocoder.isPresent())
                Geocoder(this, Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
            else null
        } catch (e: IOException) {
            null
        } ?: return ObtainedLocationModel(address = coordinates)

        return ObtainedLocationModel(address = address.getAddressLine(0) ?: coordinates)
    }

    private fun submit() {
        val address = addressInput.text.toString().trim()
        if (address.isEmpty()) {
            addressInput.error = getString(R.string.cant_be_empty)
            return
        }
        if (callingActivity != null) {
            setResult(Activity.RESULT_OK, Intent().putExtra("address", address))
        } else {
            InspectionViewHelperLocation.onLocationSet?.onSet(address)
        }
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
