/*
 * Declares Realm getter and setter pairs for the smart model's four fields; each realmGet$ reads a
 * value and its realmSet$ writes the same type.
 */
package io.realm;

public interface com_norsazo_auditpro_templates_models_SmartModelRealmProxyInterface {
    public String realmGet$smartID();
    public void realmSet$smartID(String value);
    public String realmGet$response();
    public void realmSet$response(String value);
    public int realmGet$viewT();
    public void realmSet$viewT(int value);
    public String realmGet$answer();
    public void realmSet$answer(String value);
}
