/*
 * Stand-in for com.google.android.gms.analytics.GoogleAnalytics: not the real library (its
 * implementation is not served); written from this app's calls (getInstance, newTracker(xml res)).
 * It sends nothing anywhere.
 */
package com.google.android.gms.analytics

import android.content.Context

class GoogleAnalytics private constructor() {

    fun newTracker(configResId: Int): Tracker = Tracker(configResId)

    companion object {
        @JvmStatic
        fun getInstance(context: Context): GoogleAnalytics = GoogleAnalytics()
    }
}
