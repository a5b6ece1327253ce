/*
 * Bare field names of one choice response item, each equal to the part after "responseList." in
 * ChoiceResponseDBFields.RESPONSE_LIST.
 */
package com.norsazo.auditpro.responses.choiceMultiChoice.model;

public final class ChoiceResponseModelFields {

    public static final String RESPONSE_TEXT = "responseText";
    public static final String SELECTED = "selected";
    public static final String COLOR = "color";
    public static final String SHORT_HAND_ENABLED = "shortHandEnabled";
    public static final String SHORT_HAND_TEXT = "shortHandText";


}
