/*
 * Holds the key strings for a smart element's ID, response, answer and viewT. Unlike the other
 * model field classes, it has no title or mandatory key.
 */
package com.norsazo.auditpro.templates.models;

public final class SmartModelFields {

    public static final String SMART_ID = "smartID";
    public static final String RESPONSE = "response";
    public static final String ANSWER = "answer";
    public static final String VIEW_T = "viewT";

}
