/*
 * Declares Realm's accessor pairs for an information model: an ID and title, five boolean flags,
 * two String paths and the int viewT. Each realmSet$ takes the same type its realmGet$ returns.
 */
package io.realm;

public interface com_norsazo_auditpro_templates_models_InformationModelRealmProxyInterface {
    public String realmGet$informationID();
    public String realmGet$title();
    /**
     * The five boolean flags run from linkButton through appearInInspections, including buttonText
     * and buttonMedia, which are booleans here despite their names.
     */
    public boolean realmGet$linkButton();
    public boolean realmGet$buttonText();
    public boolean realmGet$buttonMedia();
    public boolean realmGet$appearInReports();
    public boolean realmGet$appearInInspections();
    /**
     * mediaPath and urlforLink are independent Strings, and nothing in this interface ties them to
     * the flags above.
     */
    public String realmGet$mediaPath();
    public String realmGet$urlforLink();
    public int realmGet$viewT();
    public void realmSet$informationID(String value);
    public void realmSet$title(String value);
    public void realmSet$linkButton(boolean value);
    public void realmSet$buttonText(boolean value);
    public void realmSet$buttonMedia(boolean value);
    public void realmSet$appearInReports(boolean value);
    public void realmSet$appearInInspections(boolean value);
    public void realmSet$mediaPath(String value);
    public void realmSet$urlforLink(String value);
    public void realmSet$viewT(int value);
}
