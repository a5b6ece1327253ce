/*
 * Bare field names of one question response item, equal to the suffixes after "responseList." in
 * QuestionResponseDBFields.RESPONSE_LIST.
 */
package com.norsazo.auditpro.responses.questions.model;

public final class QuestionResponseModelFields {

    public static final String RESPONSE_TEXT = "responseText";
    public static final String SELECTED = "selected";
    public static final String COLOR = "color";
    public static final String SHORT_HAND_ENABLED = "shortHandEnabled";
    public static final String SHORT_HAND_TEXT = "shortHandText";


}
