/*
 * Holds the key strings for a switch element's ID, title, mandatory flag, enabled state and viewT.
 */
package com.norsazo.auditpro.templates.models;

public final class SwitchModelFields {

    public static final String SWITCH_ID = "switchID";
    public static final String TITLE = "title";
    public static final String MANDATORY = "mandatory";
    public static final String IS_SWITCH_ENABLED = "isSwitchEnabled";
    public static final String VIEW_T = "viewT";

}
