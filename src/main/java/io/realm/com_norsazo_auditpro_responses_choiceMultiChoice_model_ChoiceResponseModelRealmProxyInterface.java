/*
 * Declares the Realm accessor contract for a choice response, where each stored field has a
 * realmGet$ reader and a realmSet$ writer.
 */
package io.realm;

public interface com_norsazo_auditpro_responses_choiceMultiChoice_model_ChoiceResponseModelRealmProxyInterface {
    public int realmGet$color();
    public String realmGet$responseText();
    public boolean realmGet$selected();
    public boolean realmGet$shortHandEnabled();
    public String realmGet$shortHandText();
    /**
     * The setters mirror the getters one for one, with identical types.
     */
    public void realmSet$color(int value);
    public void realmSet$responseText(String value);
    public void realmSet$selected(boolean value);
    public void realmSet$shortHandEnabled(boolean value);
    public void realmSet$shortHandText(String value);
}
