/*
 * Declares Realm accessors for a question response model with the same field names and types as
 * the choice response interface, each read through realmGet$ and written through realmSet$.
 */
package io.realm;

public interface com_norsazo_auditpro_responses_questions_model_QuestionResponseModelRealmProxyInterface {
    public int realmGet$color();
    public String realmGet$responseText();
    public boolean realmGet$selected();
    public boolean realmGet$shortHandEnabled();
    public String realmGet$shortHandText();
    public void realmSet$color(int value);
    public void realmSet$responseText(String value);
    public void realmSet$selected(boolean value);
    public void realmSet$shortHandEnabled(boolean value);
    public void realmSet$shortHandText(String value);
}
