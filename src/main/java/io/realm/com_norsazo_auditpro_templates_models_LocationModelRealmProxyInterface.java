/*
 * Declares Realm's paired get and set accessors for a location model, holding an address as text.
 */
package io.realm;

public interface com_norsazo_auditpro_templates_models_LocationModelRealmProxyInterface {
    public String realmGet$locationID();
    public String realmGet$title();
    /**
     * locationAddress is one plain String rather than a structured or linked address object.
     */
    public String realmGet$locationAddress();
    public boolean realmGet$mandatory();
    public int realmGet$viewT();
    public void realmSet$locationID(String value);
    public void realmSet$title(String value);
    public void realmSet$locationAddress(String value);
    public void realmSet$mandatory(boolean value);
    public void realmSet$viewT(int value);
}
