/*
 * Holds the key strings for a category's ID, title and viewT fields.
 */
package com.norsazo.auditpro.templates.models;

public final class CategoryModelFields {

    /**
     * Uses the same "categoryID" string as CategoryHelperFields.CATEGORY_ID.
     */
    public static final String CATEGORY_ID = "categoryID";
    public static final String TITLE = "title";
    public static final String VIEW_T = "viewT";

}
