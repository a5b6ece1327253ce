/*
 * Names the stored fields of a choice response, and in RESPONSE_LIST gives dotted paths to fields
 * of the items in its responseList.
 */
package com.norsazo.auditpro.responses.choiceMultiChoice;

public final class ChoiceResponseDBFields {

    public static final String CHOICE_RESPONSE_ID = "choiceResponseID";
    public static final String CHOICE_RESPONSE_UUID = "choiceResponseUUID";
    public static final String IS_SELECTED = "isSelected";

    public static final class RESPONSE_LIST {
        public static final String $ = "responseList";
        public static final String RESPONSE_TEXT = "responseList.responseText";
        /**
         * The path ends in selected, which is a different key from the top-level isSelected held
         * in IS_SELECTED.
         */
        public static final String SELECTED = "responseList.selected";
        public static final String COLOR = "responseList.color";
        public static final String SHORT_HAND_ENABLED = "responseList.shortHandEnabled";
        public static final String SHORT_HAND_TEXT = "responseList.shortHandText";

    }
}
