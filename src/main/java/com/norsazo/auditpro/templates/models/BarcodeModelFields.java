/*
 * Holds the key strings for a barcode element's fields. Each is a compile-time constant that Java
 * copies into the code using it, so changing a value means recompiling that code.
 */
package com.norsazo.auditpro.templates.models;

public final class BarcodeModelFields {

    public static final String BARCODE_ID = "barcodeId";
    public static final String TITLE = "title";
    public static final String SCANNED_BARCODE_TEXT = "scannedBarcodeText";
    public static final String MANDATORY = "mandatory";
    public static final String HIDE_VALUE_IN_INSPECTION = "hideValueInInspection";
    /**
     * Uses the same "viewT" value as the matching constant in every other model field class here.
     */
    public static final String VIEW_T = "viewT";

}
