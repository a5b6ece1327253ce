/*
 * Declares Realm's accessor pairs for a question model, which stores notification settings, the
 * chosen button and response, and links to response data. It shares customResponsesID and a
 * failedResponses String list with the multi-choice model but links to a QuestionResponseDB
 * instead of a ChoiceResponseDB.
 */
package io.realm;

public interface com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface {
    public String realmGet$questionID();
    public String realmGet$title();
    public boolean realmGet$notificationEnabled();
    public String realmGet$notificationForResponse();
    /**
     * buttonID and chosenButtonType are the model's ints besides viewT.
     */
    public int realmGet$buttonID();
    public int realmGet$chosenButtonType();
    public String realmGet$chosenResponse();
    public boolean realmGet$mandatory();
    public String realmGet$customResponsesID();
    /**
     * questionResponses is a to-one link to a QuestionResponseDB object.
     */
    public com.norsazo.auditpro.responses.questions.QuestionResponseDB realmGet$questionResponses();
    /**
     * failedResponses is a RealmList of plain Strings, as in the multi-choice model.
     */
    public RealmList<java.lang.String> realmGet$failedResponses();
    public int realmGet$viewT();
    public void realmSet$questionID(String value);
    public void realmSet$title(String value);
    public void realmSet$notificationEnabled(boolean value);
    public void realmSet$notificationForResponse(String value);
    public void realmSet$buttonID(int value);
    public void realmSet$chosenButtonType(int value);
    public void realmSet$chosenResponse(String value);
    public void realmSet$mandatory(boolean value);
    public void realmSet$customResponsesID(String value);
    public void realmSet$questionResponses(com.norsazo.auditpro.responses.questions.QuestionResponseDB value);
    public void realmSet$failedResponses(RealmList<java.lang.String> value);
    public void realmSet$viewT(int value);
}
