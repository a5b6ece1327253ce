/*
 * Declares Realm's paired accessors for a media model, whose media is referenced by a String.
 */
package io.realm;

public interface com_norsazo_auditpro_templates_models_MediaModelRealmProxyInterface {
    public String realmGet$mediaID();
    public String realmGet$title();
    public boolean realmGet$mandatory();
    /**
     * imageMedia is held as a String, not as binary data.
     */
    public String realmGet$imageMedia();
    public int realmGet$viewT();
    public void realmSet$mediaID(String value);
    public void realmSet$title(String value);
    public void realmSet$mandatory(boolean value);
    public void realmSet$imageMedia(String value);
    public void realmSet$viewT(int value);
}
