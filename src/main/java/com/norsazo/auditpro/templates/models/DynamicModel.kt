/*
 * Persists a template field with an elementType string through Realm.
 */
package com.norsazo.auditpro.templates.models

import io.realm.RealmObject
import io.realm.annotations.Ignore

/**
 * The class stays open because Realm generates subclasses of model classes.
 */
open class DynamicModel(

    var viewT : Int = 6,
    @Ignore var isExpanded: Boolean = false,
    var title : String = "",
    var mandatory : Boolean = false,
    var elementType : String = "",
    var dynamicID : String = "") : RealmObject(){
}
