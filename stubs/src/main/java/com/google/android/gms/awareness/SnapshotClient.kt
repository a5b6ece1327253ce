/*
 * Stand-in for com.google.android.gms.awareness.SnapshotClient: not the real library (not served);
 * written from this app's calls (.weather, a Task of WeatherResponse). There is no weather service
 * here: the reading is the one a run or a test gives, read at each call from the JVM system
 * properties auditpro.weather.celsius (temperature in Celsius, required), auditpro.weather.humidity
 * (per cent, required) and auditpro.weather.conditions (Weather condition codes, comma-separated,
 * may be empty).
 * With no reading given, or one that does not parse, the task fails.
 */
package com.google.android.gms.awareness

import android.content.Context
import com.google.android.gms.awareness.snapshot.WeatherResponse
import com.google.android.gms.awareness.state.Weather
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class SnapshotClient internal constructor(val context: Context) {

    val weather: Task<WeatherResponse>
        get() = try {
            Tasks.forResult(WeatherResponse(readingFromProperties()))
        } catch (e: Exception) {
            Tasks.forException(e)
        }

    private fun readingFromProperties(): Weather {
        val celsius = System.getProperty("auditpro.weather.celsius")
            ?: throw IllegalStateException("No weather reading given (auditpro.weather.celsius)")
        val humidity = System.getProperty("auditpro.weather.humidity")
            ?: throw IllegalStateException("No weather reading given (auditpro.weather.humidity)")
        val conditions = System.getProperty("auditpro.weather.conditions").orEmpty()
            .split(',').map { it.trim() }.filter { it.isNotEmpty() }.map { it.toInt() }
        return Weather(celsius.trim().toFloat(), humidity.trim().toInt(), conditions.toIntArray())
    }
}
