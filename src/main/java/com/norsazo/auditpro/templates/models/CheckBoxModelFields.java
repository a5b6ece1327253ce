/*
 * Holds the key strings for a checkbox element's ID, title, mandatory flag, checked state and
 * viewT.
 */
package com.norsazo.auditpro.templates.models;

public final class CheckBoxModelFields {

    public static final String CHECK_BOX_ID = "checkBoxID";
    public static final String TITLE = "title";
    public static final String MANDATORY = "mandatory";
    public static final String IS_CHECKED = "isChecked";
    public static final String VIEW_T = "viewT";

}
