/*
 * Holds the key strings for a signature element: its ID, title, image, signer name, a time-stamp
 * flag with its text, a mandatory flag and viewT.
 */
package com.norsazo.auditpro.templates.models;

public final class SignatureModelFields {

    public static final String SIGNATURE_ID = "signatureID";
    public static final String TITLE = "title";
    public static final String SIGNATURE_IMAGE = "signatureImage";
    public static final String NAME_OF_SIGNEE = "nameOfSignee";
    public static final String ENABLE_TIME_STAMP = "enableTimeStamp";
    public static final String TIME_STAMP_TEXT = "timeStampText";
    public static final String MANDATORY = "mandatory";
    public static final String VIEW_T = "viewT";

}
