/*
 * Dialog that asks for fine-location permission through Dexter and, once it is granted, checks the
 * device location settings. If the settings are satisfied, it watches connectivity and fetches an
 * Awareness weather snapshot whenever the device is online, showing humidity and temperature.
 * Pressing set hands the values to the shared onWeatherAdded callback and dismisses the dialog. If
 * the settings need changing, the dialog closes and the system resolution starts on the host
 * activity. The context must be an AppCompatActivity, because it is cast to Activity,
 * AppCompatActivity and LifecycleOwner.
 */
package com.norsazo.auditpro.weatherAwareness

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.IntentSender
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.elnetec.kotlinextensions.context.longToast
import com.elnetec.kotlinextensions.internetdetector.InternetDetector
import com.norsazo.auditpro.R
import com.norsazo.auditpro.utils.applyNetworkInfoLogic
import com.norsazo.auditpro.utils.grantPermissionToast
import com.google.android.gms.awareness.Awareness
import com.google.android.gms.awareness.state.Weather
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task
import com.google.android.material.button.MaterialButton
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

class WeatherDialog(context: Context) : AlertDialog(context) {

    /**
     * Holds the constructor argument so the casts below can reach the host activity; any other
     * kind of context makes those casts throw ClassCastException.
     */
    private val appContext = context
    /**
     * Lazy, so the detector is built only when the settings check succeeds and observation begins.
     */
    private val internetDetector: InternetDetector by lazy { InternetDetector(context) }
    private var hasConnection: Boolean = false
    /**
     * Request code the host activity gets back in onActivityResult after the settings resolution.
     */
    private val REQUEST_CHECK_SETTINGS: Int = 2
    private lateinit var cancel: Button
    private lateinit var locationRequest: LocationRequest
    private lateinit var set: Button
    private lateinit var humidityText: TextView
    private lateinit var temperatureText: TextView
    private lateinit var internetText: TextView
    private var connectionObserver: androidx.lifecycle.Observer<Boolean>? = null


    companion object {
        /**
         * One static slot shared by every dialog instance, assigned by whoever shows the dialog;
         * when it is null, set only dismisses.
         */
        var onWeatherAdded: OnWeatherAdded? = null
    }


    /**
     * Runs only after permission is granted. It asks the settings client whether high-accuracy
     * location is currently possible, and the result picks the success or failure path.
     */
    private fun createLocationRequest() {
        locationRequest = LocationRequest().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val client = LocationServices.getSettingsClient(appContext as AppCompatActivity)
        val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())
        // The observer is bound to the activity's lifecycle, so each report of being online
        // triggers a new fetch, which refreshes the texts and rebinds set.
        task.addOnSuccessListener {
            connectionObserver = androidx.lifecycle.Observer<Boolean> { hasInternet ->
                hasConnection = hasInternet
                hasInternet.applyNetworkInfoLogic(internetText, appContext)
                if (hasInternet) {
                    getWeather()
                }
            }
            if (isShowing) {
                internetDetector.observe(appContext as LifecycleOwner, connectionObserver!!)
            }
        }
        // Only resolvable failures are handled here. The dialog is dismissed before the system
        // prompt opens, so the user must reopen it after changing settings; for other failures it
        // stays open with no weather.
        task.addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                context.grantPermissionToast()
                dismiss()
                try {
                    exception.startResolutionForResult(
                            appContext as Activity,
                            REQUEST_CHECK_SETTINGS
                    )
                } catch (sendEx: IntentSender.SendIntentException) {
                }
            }
        }
    }

    /**
     * The layout must be inflated and the views bound before the permission check, because the
     * callbacks it triggers write into those views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pick_weather_layout)
        initUI()
        Dexter.withActivity(appContext as AppCompatActivity)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                        createLocationRequest()
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                        if (response?.isPermanentlyDenied == true) {

                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest?, token: PermissionToken?) {
                        // Continues the request without a custom rationale, so the system prompt
                        // appears again.
                        token?.continuePermissionRequest()
                    }
                }).check()

        cancel.setOnClickListener {
            dismiss()
        }

    }

    override fun onStart() {
        super.onStart()
        connectionObserver?.let { internetDetector.observe(appContext as LifecycleOwner, it) }
    }

    override fun onStop() {
        super.onStop()
        connectionObserver?.let { internetDetector.removeObserver(it) }
    }

    /**
     * The lint check is suppressed because this path is reached only from createLocationRequest,
     * after the location permission has been granted.
     */
    @SuppressLint("MissingPermission")
    internal fun getWeather() {
        val snapshotClient = Awareness.getSnapshotClient(appContext)
        snapshotClient
                .weather
                .addOnCompleteListener { weatherTask ->
                    if (weatherTask.isSuccessful) {
                        val weatherResponse = weatherTask
                                .result
                        weatherResponse?.run {
                            val weather = weatherResponse.weather
                            weather?.run {
                                humidityText.text = appContext.getString(R.string.humidity, weather.humidity)
                                // Each pass overwrites the temperature text and the set listener,
                                // so the last condition that succeeds decides what is shown and
                                // sent. The loop runs at least once, even with no conditions.
                                for (i in 0 until maxOf(1, weather.conditions.size)) {
                                    try {
                                        // The temperature is read in Celsius; if that throws
                                        // IllegalArgumentException, the message is shown as a
                                        // toast and the loop goes on.
                                        temperatureText.text = appContext.getString(R.string.fetched_temperature, weather.getTemperature(Weather.CELSIUS))
                                        set.setOnClickListener {
                                            // The temperature is read again in Celsius when set is
                                            // pressed, together with the current humidity.
                                            onWeatherAdded?.weather(weather.getTemperature(Weather.CELSIUS), weather.humidity)
                                            dismiss()
                                        }
                                    } catch (e: IllegalArgumentException) {
                                        appContext.longToast(e.message.toString())

                                    }
                                }
                            }
                        }
                    } else {
                        // A failed snapshot shows the permission toast and closes the dialog.
                        appContext.grantPermissionToast()
                        dismiss()

                    }
                }
    }

    private fun initUI() {
        // Must run after setContentView; looking up views before that would fail to bind these
        // lateinit fields.
        cancel = findViewById<MaterialButton>(R.id.cancelResult)
        set = findViewById<MaterialButton>(R.id.setResult)
        humidityText = findViewById(R.id.humidity)
        temperatureText = findViewById(R.id.temperature)
        internetText = findViewById(R.id.networkInfo)
    }
}
