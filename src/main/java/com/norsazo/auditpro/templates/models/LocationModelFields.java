/*
 * Holds the key strings for a location element's ID, title, address, mandatory flag and viewT.
 */
package com.norsazo.auditpro.templates.models;

public final class LocationModelFields {

    public static final String LOCATION_ID = "locationID";
    public static final String TITLE = "title";
    public static final String LOCATION_ADDRESS = "locationAddress";
    public static final String MANDATORY = "mandatory";
    public static final String VIEW_T = "viewT";

}
