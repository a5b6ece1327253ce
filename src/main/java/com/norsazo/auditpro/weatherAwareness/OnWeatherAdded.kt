/*
 * Callback that receives the temperature and humidity chosen in the weather dialog.
 */
package com.norsazo.auditpro.weatherAwareness

interface OnWeatherAdded {
    fun weather(temperature: Float, humidity: Int)
}
