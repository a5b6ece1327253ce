package com.elnetec.kotlinextensions.lifeCycle

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Records whether the observed lifecycle (the app's process, when added to
 * ProcessLifecycleOwner) is in the foreground. AppLifeCycleObserver_LifecycleAdapter calls the two
 * handlers on ON_START and ON_STOP.
 */
class AppLifeCycleObserver : LifecycleObserver {

    var isInForeground = false
        private set

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        isInForeground = true
        Log.d(TAG, "entered foreground")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        isInForeground = false
        Log.d(TAG, "entered background")
    }

    private companion object {
        const val TAG = "AppLifeCycleObserver"
    }
}
