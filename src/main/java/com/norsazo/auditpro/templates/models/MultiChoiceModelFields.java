/*
 * Holds the key strings for a multiple-choice element. Flat fields are plain keys. Each nested
 * class groups one list field: its $ holds the base key, and the other members are dotted paths
 * made by adding a sub-key to $.
 */
package com.norsazo.auditpro.templates.models;

public final class MultiChoiceModelFields {

    public static final String MULTI_CHOICE_ID = "multiChoiceID";
    public static final String TITLE = "title";
    public static final String SINGLE_SELECTION_BUTTON = "singleSelectionButton";
    public static final String MULTI_SELECTION_BUTTON = "multiSelectionButton";
    public static final String CUSTOM_RESPONSES_ID = "customResponsesID";
    public static final String MANDATORY = "mandatory";
    public static final String VIEW_T = "viewT";

    /**
     * Holds only the base key, with no dotted sub-keys.
     */
    public static final class FAILED_RESPONSES {

        public static final String $ = "failedResponses";

    }

    public static final class SELECTED_RESPONSES {

        /**
         * $ must stay above the fields that use it, because Java rejects a simple-name forward
         * reference in a static initializer. For example, TEXT is "selectedResponses" + ".text" =
         * "selectedResponses.text", and it is still a constant because both parts are constants.
         */
        public static final String $ = "selectedResponses";
        public static final String TEXT = $ + ".text";
        public static final String IS_SELECTED = $ + ".isSelected";

    }

    public static final class CHOICE_RESPONSES {

        /**
         * IS_SELECTED here gives "choiceResponses.isSelected", which differs from
         * SELECTED_RESPONSES.IS_SELECTED even though both end in ".isSelected".
         */
        public static final String $ = "choiceResponses";
        public static final String CHOICE_RESPONSE_ID = $ + ".choiceResponseID";
        public static final String CHOICE_RESPONSE_UUID = $ + ".choiceResponseUUID";
        public static final String RESPONSE_LIST = $ + ".responseList";
        public static final String IS_SELECTED = $ + ".isSelected";

    }

}
