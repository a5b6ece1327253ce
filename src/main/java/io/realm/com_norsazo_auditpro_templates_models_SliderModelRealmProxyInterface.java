/*
 * Declares Realm's accessor pairs for a slider model, storing its current value and range
 * settings.
 */
package io.realm;

public interface com_norsazo_auditpro_templates_models_SliderModelRealmProxyInterface {
    public String realmGet$sliderID();
    public String realmGet$title();
    public boolean realmGet$mandatory();
    /**
     * sliderValue, minimum, maximum and increment are all Strings, so any numeric parsing or range
     * checking is left to the code that reads them.
     */
    public String realmGet$sliderValue();
    public String realmGet$minimum();
    public String realmGet$maximum();
    public String realmGet$increment();
    public int realmGet$viewT();
    public void realmSet$sliderID(String value);
    public void realmSet$title(String value);
    public void realmSet$mandatory(boolean value);
    public void realmSet$sliderValue(String value);
    public void realmSet$minimum(String value);
    public void realmSet$maximum(String value);
    public void realmSet$increment(String value);
    public void realmSet$viewT(int value);
}
