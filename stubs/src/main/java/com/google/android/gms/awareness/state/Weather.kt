/*
 * Stand-in for com.google.android.gms.awareness.state.Weather: not the real library; written from
 * this app's calls (humidity, conditions, getTemperature(unit)). Holds one reading given by a run
 * or test (see SnapshotClient). getTemperature takes a unit, FAHRENHEIT or CELSIUS, and throws
 * IllegalArgumentException for any other value.
 */
package com.google.android.gms.awareness.state

class Weather(private val celsius: Float, val humidity: Int, val conditions: IntArray) {

    fun getTemperature(unit: Int): Float = when (unit) {
        CELSIUS -> celsius
        FAHRENHEIT -> celsius * 9f / 5f + 32f
        else -> throw IllegalArgumentException("Unknown temperature unit: $unit")
    }

    companion object {
        const val FAHRENHEIT = 1
        const val CELSIUS = 2
    }
}
