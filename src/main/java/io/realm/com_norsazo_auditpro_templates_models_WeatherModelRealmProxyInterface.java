/*
 * Declares matched Realm getter and setter pairs for the weather model's five fields;
 * weatherStatus is held as a String, not a number.
 */
package io.realm;

public interface com_norsazo_auditpro_templates_models_WeatherModelRealmProxyInterface {
    public String realmGet$weatherID();
    public void realmSet$weatherID(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public boolean realmGet$mandatory();
    public void realmSet$mandatory(boolean value);
    public int realmGet$viewT();
    public void realmSet$viewT(int value);
    public String realmGet$weatherStatus();
    public void realmSet$weatherStatus(String value);
}
