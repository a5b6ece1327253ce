/*
 * Declares matched Realm getter and setter pairs for the text model's five fields, including the
 * entered text.
 */
package io.realm;

public interface com_norsazo_auditpro_templates_models_TextModelRealmProxyInterface {
    public String realmGet$textID();
    public void realmSet$textID(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    /**
     * Primitive boolean, so it never reads as null.
     */
    public boolean realmGet$mandatory();
    public void realmSet$mandatory(boolean value);
    public int realmGet$viewT();
    public void realmSet$viewT(int value);
    public String realmGet$enteredText();
    public void realmSet$enteredText(String value);
}
