/*
 * Stand-in for com.google.android.gms.awareness.snapshot.WeatherResponse: not the real library;
 * written from this app's calls (.weather on the task's result).
 */
package com.google.android.gms.awareness.snapshot

import com.google.android.gms.awareness.state.Weather

class WeatherResponse(val weather: Weather?)
