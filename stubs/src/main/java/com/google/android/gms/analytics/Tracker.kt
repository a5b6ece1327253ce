/*
 * Stand-in for com.google.android.gms.analytics.Tracker: not the real library; written from this
 * app's calls (send(HitBuilders...build())). It keeps the hits it is sent in memory and sends
 * nothing anywhere.
 */
package com.google.android.gms.analytics

class Tracker internal constructor(val configResId: Int) {

    val sentHits = ArrayList<Map<String, String>>()

    fun send(params: Map<String, String>) {
        sentHits.add(params)
    }
}
