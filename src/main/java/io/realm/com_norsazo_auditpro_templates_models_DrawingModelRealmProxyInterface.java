/*
 * Declares the paired read and write accessors Realm uses for a drawing model's persisted fields,
 * one realmGet$ and one realmSet$ per field with matching types.
 */
package io.realm;

public interface com_norsazo_auditpro_templates_models_DrawingModelRealmProxyInterface {
    public String realmGet$drawingID();
    public String realmGet$title();
    public boolean realmGet$mandatory();
    public String realmGet$backgroundPhoto();
    /**
     * viewT is the only int field here, and the other four are Strings or a boolean.
     */
    public int realmGet$viewT();
    public void realmSet$drawingID(String value);
    public void realmSet$title(String value);
    public void realmSet$mandatory(boolean value);
    public void realmSet$backgroundPhoto(String value);
    public void realmSet$viewT(int value);
}
