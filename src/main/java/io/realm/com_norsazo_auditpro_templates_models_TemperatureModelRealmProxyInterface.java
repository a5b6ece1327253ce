/*
 * Declares matched Realm getter and setter pairs for the temperature model's six fields.
 */
package io.realm;

public interface com_norsazo_auditpro_templates_models_TemperatureModelRealmProxyInterface {
    public String realmGet$temperatureID();
    public void realmSet$temperatureID(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public boolean realmGet$mandatory();
    public void realmSet$mandatory(boolean value);
    public int realmGet$viewT();
    public void realmSet$viewT(int value);
    /**
     * Held as a primitive int, while temperatureValue below is held as a String.
     */
    public int realmGet$temperatureType();
    public void realmSet$temperatureType(int value);
    public String realmGet$temperatureValue();
    public void realmSet$temperatureValue(String value);
}
