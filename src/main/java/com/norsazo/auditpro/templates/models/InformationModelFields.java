/*
 * Holds the key strings for an information element: its title, a button's text and media, a link
 * button with its URL, and two flags for reports and inspections.
 */
package com.norsazo.auditpro.templates.models;

public final class InformationModelFields {

    public static final String INFORMATION_ID = "informationID";
    public static final String TITLE = "title";
    public static final String BUTTON_TEXT = "buttonText";
    public static final String BUTTON_MEDIA = "buttonMedia";
    public static final String MEDIA_PATH = "mediaPath";
    public static final String LINK_BUTTON = "linkButton";
    /**
     * The key is spelled "urlforLink" with a lowercase f, and any lookup by literal string must
     * match that exactly.
     */
    public static final String URLFOR_LINK = "urlforLink";
    public static final String APPEAR_IN_REPORTS = "appearInReports";
    public static final String APPEAR_IN_INSPECTIONS = "appearInInspections";
    public static final String VIEW_T = "viewT";

}
