/*
 * Persists a location entry in Realm: title, address, mandatory flag and ID, with an unsaved
 * isExpanded flag.
 */
package com.norsazo.auditpro.templates.models

import io.realm.RealmObject
import io.realm.annotations.Ignore

open class LocationModel(
    var viewT:Int = 9,
    @Ignore var isExpanded : Boolean = false,
    var title: String = "",
    var locationAddress:String  = "",
    var mandatory: Boolean = false,
    var locationID : String = "",

    ) : RealmObject() {
}
