/*
 * Declares Realm's accessor pairs for a multi-choice model, which mixes plain fields with links to
 * other Realm objects. Unlike the simpler models it holds a list of selected SharedChoiceModel
 * objects, a single ChoiceResponseDB link and a list of failed response strings.
 */
package io.realm;

public interface com_norsazo_auditpro_templates_models_MultiChoiceModelRealmProxyInterface {
    public String realmGet$multiChoiceID();
    public String realmGet$title();
    /**
     * The single and multi selection flags are two separate booleans, so this interface does not
     * force exactly one of them to be true.
     */
    public boolean realmGet$singleSelectionButton();
    public boolean realmGet$multiSelectionButton();
    /**
     * selectedResponses is a RealmList of SharedChoiceModel objects, a to-many link rather than
     * embedded values.
     */
    public RealmList<com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel> realmGet$selectedResponses();
    public boolean realmGet$mandatory();
    public String realmGet$customResponsesID();
    /**
     * choiceResponses is a to-one link to a ChoiceResponseDB object.
     */
    public com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB realmGet$choiceResponses();
    /**
     * failedResponses is a RealmList of plain Strings rather than of model objects.
     */
    public RealmList<java.lang.String> realmGet$failedResponses();
    public int realmGet$viewT();
    public void realmSet$multiChoiceID(String value);
    public void realmSet$title(String value);
    public void realmSet$singleSelectionButton(boolean value);
    public void realmSet$multiSelectionButton(boolean value);
    public void realmSet$selectedResponses(RealmList<com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel> value);
    public void realmSet$mandatory(boolean value);
    public void realmSet$customResponsesID(String value);
    public void realmSet$choiceResponses(com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB value);
    public void realmSet$failedResponses(RealmList<java.lang.String> value);
    public void realmSet$viewT(int value);
}
