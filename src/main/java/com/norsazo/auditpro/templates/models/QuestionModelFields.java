/*
 * Holds the key strings for a question element. Flat fields cover the chosen button and response,
 * notification settings and custom responses. Nested classes give a base key in $ and dotted paths
 * built from it.
 */
package com.norsazo.auditpro.templates.models;

public final class QuestionModelFields {

    public static final String QUESTION_ID = "questionID";
    public static final String TITLE = "title";
    public static final String BUTTON_ID = "buttonID";
    public static final String CHOSEN_BUTTON_TYPE = "chosenButtonType";
    public static final String CHOSEN_RESPONSE = "chosenResponse";
    public static final String NOTIFICATION_ENABLED = "notificationEnabled";
    public static final String NOTIFICATION_FOR_RESPONSE = "notificationForResponse";
    public static final String CUSTOM_RESPONSES_ID = "customResponsesID";
    public static final String MANDATORY = "mandatory";
    public static final String VIEW_T = "viewT";

    /**
     * Shares the value "failedResponses" with MultiChoiceModelFields.FAILED_RESPONSES.$.
     */
    public static final class FAILED_RESPONSES {

        public static final String $ = "failedResponses";
    }

    public static final class QUESTION_RESPONSES {

        /**
         * $ must be declared first, since the paths below it refer to it by simple name. For
         * example, QUESTION_RESPONSE_ID is "questionResponses" + ".questionResponseID" =
         * "questionResponses.questionResponseID".
         */
        public static final String $ = "questionResponses";
        public static final String QUESTION_RESPONSE_UUID = $ + ".questionResponseUUID";
        public static final String QUESTION_RESPONSE_ID = $ + ".questionResponseID";
        public static final String RESPONSE_LIST = $ + ".responseList";
        public static final String IS_SELECTED = $ + ".isSelected";

    }
}
