/*
 * Holds the key strings for a temperature element: its ID, title, temperature type, value,
 * mandatory flag and viewT.
 */
package com.norsazo.auditpro.templates.models;

public final class TemperatureModelFields {

    public static final String TEMPERATURE_ID = "temperatureID";
    public static final String TITLE = "title";
    public static final String TEMPERATURE_TYPE = "temperatureType";
    public static final String TEMPERATURE_VALUE = "temperatureValue";
    public static final String MANDATORY = "mandatory";
    public static final String VIEW_T = "viewT";

}
