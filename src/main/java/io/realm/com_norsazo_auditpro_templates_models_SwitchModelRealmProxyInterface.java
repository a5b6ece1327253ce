/*
 * Declares matched Realm getter and setter pairs for each switch model field, with setter types
 * mirroring getter types.
 */
package io.realm;

public interface com_norsazo_auditpro_templates_models_SwitchModelRealmProxyInterface {
    public String realmGet$switchID();
    public void realmSet$switchID(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public boolean realmGet$mandatory();
    public void realmSet$mandatory(boolean value);
    public int realmGet$viewT();
    public void realmSet$viewT(int value);
    /**
     * Primitive boolean, so this state never reads as null.
     */
    public boolean realmGet$isSwitchEnabled();
    public void realmSet$isSwitchEnabled(boolean value);
}
