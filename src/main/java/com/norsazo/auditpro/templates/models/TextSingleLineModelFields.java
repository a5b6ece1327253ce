/*
 * Holds the key strings for a single-line text element: its ID, title, format, the text entered
 * for that format, a mandatory flag and viewT.
 */
package com.norsazo.auditpro.templates.models;

public final class TextSingleLineModelFields {

    public static final String TEXT_SINGLE_MODEL_ID = "textSingleModelID";
    public static final String TITLE = "title";
    public static final String FORMAT = "format";
    public static final String INSERTED_TEXT_FOR_FORMAT = "insertedTextForFormat";
    public static final String MANDATORY = "mandatory";
    public static final String VIEW_T = "viewT";

}
