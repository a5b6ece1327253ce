/*
 * Names the stored fields of a question response; its strings match ChoiceResponseDBFields except
 * the ID and UUID keys, which start with questionResponse.
 */
package com.norsazo.auditpro.responses.questions;

public final class QuestionResponseDBFields {

    public static final String QUESTION_RESPONSE_ID = "questionResponseID";
    public static final String QUESTION_RESPONSE_UUID = "questionResponseUUID";
    public static final String IS_SELECTED = "isSelected";

    public static final class RESPONSE_LIST {
        /**
         * The bare list key that every other RESPONSE_LIST path starts with, followed by a dot and
         * the item field name.
         */
        public static final String $ = "responseList";
        public static final String RESPONSE_TEXT = "responseList.responseText";
        public static final String SELECTED = "responseList.selected";
        public static final String COLOR = "responseList.color";
        public static final String SHORT_HAND_ENABLED = "responseList.shortHandEnabled";
        public static final String SHORT_HAND_TEXT = "responseList.shortHandText";

    }
}
