/*
 * Persists one date and time template field through Realm.
 */
package com.norsazo.auditpro.templates.models

import io.realm.RealmObject
import io.realm.annotations.Ignore

open class DateTimeModel(var viewT : Int = 5, @Ignore var isExpanded: Boolean = false, var title : String = "", var dateTimeValue : String = "", var mandatory : Boolean = false, var enableDate : Boolean = false, var enableTime : Boolean = false, var dateTimeID : String = "") : RealmObject(){
}
