/*
 * Holds four string keys for a category's position in an adapter list, its ID, and an item's
 * positions, so code using these names shares one spelling.
 */
package com.norsazo.auditpro.templates.helpers;

public final class CategoryHelperFields {

    public static final String CATEGORY_POS_IN_ADAPTER_LIST = "categoryPosInAdapterList";
    public static final String CATEGORY_ID = "categoryID";
    public static final String ITEM_POS_IN_ADAPTER_LIST = "itemPosInAdapterList";
    public static final String ITEM_POSITION_IN_CATEGORY_LIST = "itemPositionInCategoryList";

}
