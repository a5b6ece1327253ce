/*
 * Declares Realm's paired get and set accessors for a dynamic model, mirroring the drawing model's
 * shape.
 */
package io.realm;

public interface com_norsazo_auditpro_templates_models_DynamicModelRealmProxyInterface {
    public String realmGet$dynamicID();
    public String realmGet$title();
    public boolean realmGet$mandatory();
    /**
     * elementType is a plain String, so this interface fixes no set of allowed values.
     */
    public String realmGet$elementType();
    public int realmGet$viewT();
    public void realmSet$dynamicID(String value);
    public void realmSet$title(String value);
    public void realmSet$mandatory(boolean value);
    public void realmSet$elementType(String value);
    public void realmSet$viewT(int value);
}
