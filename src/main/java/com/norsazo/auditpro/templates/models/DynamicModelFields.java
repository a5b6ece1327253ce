/*
 * Holds the key strings for a dynamic element's ID, title, mandatory flag, element type and viewT.
 */
package com.norsazo.auditpro.templates.models;

public final class DynamicModelFields {

    public static final String DYNAMIC_ID = "dynamicID";
    public static final String TITLE = "title";
    public static final String MANDATORY = "mandatory";
    public static final String ELEMENT_TYPE = "elementType";
    public static final String VIEW_T = "viewT";

}
