/*
 * Holds the key strings for a text element's ID, title, entered text, mandatory flag and viewT.
 */
package com.norsazo.auditpro.templates.models;

public final class TextModelFields {

    public static final String TEXT_ID = "textID";
    public static final String TITLE = "title";
    public static final String ENTERED_TEXT = "enteredText";
    public static final String MANDATORY = "mandatory";
    public static final String VIEW_T = "viewT";

}
