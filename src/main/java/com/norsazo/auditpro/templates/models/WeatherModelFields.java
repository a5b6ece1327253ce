/*
 * Holds the key strings for a weather element's ID, title, mandatory flag, weather status and
 * viewT.
 */
package com.norsazo.auditpro.templates.models;

public final class WeatherModelFields {

    public static final String WEATHER_ID = "weatherID";
    public static final String TITLE = "title";
    public static final String MANDATORY = "mandatory";
    public static final String WEATHER_STATUS = "weatherStatus";
    public static final String VIEW_T = "viewT";

}
