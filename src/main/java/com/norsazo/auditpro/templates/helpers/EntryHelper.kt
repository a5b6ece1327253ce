/*
 * Realm-persisted record of a list position and two strings; all-default arguments give Realm its
 * no-argument constructor.
 */
package com.norsazo.auditpro.templates.helpers

import io.realm.RealmObject

open class EntryHelper(
        positionInList: Int = -1,
        listFrom: String = "",
        idQuery: String = "") : RealmObject() {

    var positionInList = positionInList
    var listFrom = listFrom
    var idQuery = idQuery
}
