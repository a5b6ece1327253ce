/*
 * Declares matched Realm getter and setter pairs for the single-line text model, which keeps
 * inserted text and a format string.
 */
package io.realm;

public interface com_norsazo_auditpro_templates_models_TextSingleLineModelRealmProxyInterface {
    public String realmGet$textSingleModelID();
    public void realmSet$textSingleModelID(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public boolean realmGet$mandatory();
    public void realmSet$mandatory(boolean value);
    public int realmGet$viewT();
    public void realmSet$viewT(int value);
    public String realmGet$insertedTextForFormat();
    public void realmSet$insertedTextForFormat(String value);
    /**
     * Format is its own String field, stored apart from the inserted text.
     */
    public String realmGet$format();
    public void realmSet$format(String value);
}
