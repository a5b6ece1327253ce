/*
 * Holds the key strings for a media element's ID, title, image media, mandatory flag and viewT.
 */
package com.norsazo.auditpro.templates.models;

public final class MediaModelFields {

    public static final String MEDIA_ID = "mediaID";
    public static final String TITLE = "title";
    public static final String IMAGE_MEDIA = "imageMedia";
    public static final String MANDATORY = "mandatory";
    public static final String VIEW_T = "viewT";

}
