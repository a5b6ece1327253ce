/*
 * Declares Realm accessors for a category helper: a String category ID plus three int positions,
 * for the category and the item in an adapter list and for the item within its category.
 */
package io.realm;

public interface com_norsazo_auditpro_templates_helpers_CategoryHelperRealmProxyInterface {
    public String realmGet$categoryID();
    public int realmGet$categoryPosInAdapterList();
    public int realmGet$itemPosInAdapterList();
    public int realmGet$itemPositionInCategoryList();
    public void realmSet$categoryID(String value);
    public void realmSet$categoryPosInAdapterList(int value);
    public void realmSet$itemPosInAdapterList(int value);
    public void realmSet$itemPositionInCategoryList(int value);
}
