/*
 * Holds the key strings for a slider element: its ID, title, minimum, maximum, increment, current
 * value, mandatory flag and viewT.
 */
package com.norsazo.auditpro.templates.models;

public final class SliderModelFields {

    public static final String SLIDER_ID = "sliderID";
    public static final String TITLE = "title";
    public static final String MINIMUM = "minimum";
    public static final String MAXIMUM = "maximum";
    public static final String INCREMENT = "increment";
    public static final String SLIDER_VALUE = "sliderValue";
    public static final String MANDATORY = "mandatory";
    public static final String VIEW_T = "viewT";

}
