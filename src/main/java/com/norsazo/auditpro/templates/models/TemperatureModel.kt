/*
 * Realm-persisted temperature entry; the value is kept as a String and the type as a plain Int.
 */
package com.norsazo.auditpro.templates.models

import io.realm.RealmObject
import io.realm.annotations.Ignore

/**
 * The class is open so Realm can subclass it; Realm skips isExpanded.
 */
open class TemperatureModel(
    var viewT: Int = 20,
    @Ignore var isExpanded: Boolean = false,
    var title: String = "",
    var temperatureValue: String = "",
    var temperatureType: Int = 0,
    var mandatory: Boolean = false,
    var temperatureID: String = ""
) : RealmObject()
