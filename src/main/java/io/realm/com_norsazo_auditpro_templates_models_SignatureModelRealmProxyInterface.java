/*
 * Declares Realm's accessor pairs for a signature model: the signature image reference, the
 * signee's name and timestamp settings, all as Strings or booleans apart from viewT.
 */
package io.realm;

public interface com_norsazo_auditpro_templates_models_SignatureModelRealmProxyInterface {
    public String realmGet$signatureID();
    public String realmGet$title();
    public boolean realmGet$mandatory();
    public String realmGet$signatureImage();
    public String realmGet$nameOfSignee();
    /**
     * timeStampText and enableTimeStamp are separate fields, so the stored text is kept whatever
     * the flag holds.
     */
    public String realmGet$timeStampText();
    public boolean realmGet$enableTimeStamp();
    public int realmGet$viewT();
    public void realmSet$signatureID(String value);
    public void realmSet$title(String value);
    public void realmSet$mandatory(boolean value);
    public void realmSet$signatureImage(String value);
    public void realmSet$nameOfSignee(String value);
    public void realmSet$timeStampText(String value);
    public void realmSet$enableTimeStamp(boolean value);
    public void realmSet$viewT(int value);
}
