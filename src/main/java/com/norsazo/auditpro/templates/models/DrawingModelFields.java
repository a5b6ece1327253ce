/*
 * Holds the key strings for a drawing element's ID, title, background photo, mandatory flag and
 * viewT.
 */
package com.norsazo.auditpro.templates.models;

public final class DrawingModelFields {

    public static final String DRAWING_ID = "drawingID";
    public static final String TITLE = "title";
    public static final String BACKGROUND_PHOTO = "backgroundPhoto";
    public static final String MANDATORY = "mandatory";
    public static final String VIEW_T = "viewT";

}
