/*
 * Realm-persisted record holding a category id and three positions, with defaults of -1 or empty
 * so Realm can construct it without arguments.
 */
package com.norsazo.auditpro.templates.helpers

import io.realm.RealmObject

open class CategoryHelper(
        categoryPosInAdapterList: Int = -1,
        itemPosInAdapterList: Int = -1,
        categoryID: String = "",
        itemPositionInCategoryList: Int = -1
) : RealmObject() {
    var categoryPosInAdapterList = categoryPosInAdapterList
    var itemPosInAdapterList = itemPosInAdapterList
    var categoryID = categoryID
    var itemPositionInCategoryList = itemPositionInCategoryList
}
