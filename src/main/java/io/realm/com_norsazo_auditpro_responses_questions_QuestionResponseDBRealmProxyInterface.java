/*
 * Declares the Realm read and write accessors for a question response group that keeps two
 * identifiers, a selection flag and a RealmList of response models.
 */
package io.realm;

import com.norsazo.auditpro.responses.questions.model.QuestionResponseModel;

public interface com_norsazo_auditpro_responses_questions_QuestionResponseDBRealmProxyInterface {
    public boolean realmGet$isSelected();
    public int realmGet$questionResponseID();
    public String realmGet$questionResponseUUID();
    /**
     * The list holds QuestionResponseModel entries, whose own accessors are declared in the next
     * interface.
     */
    public RealmList<QuestionResponseModel> realmGet$responseList();
    public void realmSet$isSelected(boolean value);
    public void realmSet$questionResponseID(int value);
    public void realmSet$questionResponseUUID(String value);
    public void realmSet$responseList(RealmList<QuestionResponseModel> value);
}
