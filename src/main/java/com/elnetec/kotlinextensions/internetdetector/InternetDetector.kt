/*
 * Exposes whether the device is connected as LiveData. onActive posts the current state and
 * registers a callback for internet-capable networks, and onInactive unregisters that same
 * callback, so updates arrive only while an observer is active. The connectivity helpers at the
 * end are also used outside this class, by the cached Retrofit client.
 */
package com.elnetec.kotlinextensions.internetdetector

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData

/**
 * Whether the device has a connected network: the current state is posted each time the first
 * observer becomes active, and changes are posted while there is one.
 */
class InternetDetector(context: Context) : LiveData<Boolean>() {

    private val appContext = context.applicationContext ?: context

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            postValue(true)
        }

        // A lost network does not simply post false; it rechecks the active network, since another
        // network may still be connected.
        override fun onLost(network: Network) {
            postValue(appContext.hasNetworkConnection())
        }
    }

    override fun onActive() {
        super.onActive()
        postValue(appContext.hasNetworkConnection())
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        appContext.connectivityManager().registerNetworkCallback(request, networkCallback)
    }

    override fun onInactive() {
        super.onInactive()
        // Unregistering needs the same callback instance that onActive registered, which is why it
        // is held in a field.
        appContext.connectivityManager().unregisterNetworkCallback(networkCallback)
    }
}

internal fun Context.connectivityManager() =
    getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

@Suppress("DEPRECATION")
internal fun Context.hasNetworkConnection(): Boolean =
    connectivityManager().activeNetworkInfo?.isConnected == true
