/*
 * Stand-in for com.google.android.gms.awareness.Awareness: not the real library (not served);
 * written from this app's calls (Awareness.getSnapshotClient(context) in WeatherDialog).
 */
package com.google.android.gms.awareness

import android.content.Context

object Awareness {
    @JvmStatic
    fun getSnapshotClient(context: Context): SnapshotClient = SnapshotClient(context)
}
