/*
 * Holds the key strings for a date-time element's ID, title, stored value, mandatory flag and
 * viewT.
 */
package com.norsazo.auditpro.templates.models;

public final class DateTimeModelFields {

    public static final String DATE_TIME_ID = "dateTimeID";
    public static final String TITLE = "title";
    public static final String DATE_TIME_VALUE = "dateTimeValue";
    /**
     * Separate keys let the date part and the time part each be switched on by its own field.
     */
    public static final String ENABLE_DATE = "enableDate";
    public static final String ENABLE_TIME = "enableTime";
    public static final String MANDATORY = "mandatory";
    public static final String VIEW_T = "viewT";

}
