/*
 * Realm-stored weather item; defaults on every parameter give the no-argument constructor Realm
 * needs, and @Ignore keeps isExpanded out of storage.
 */
package com.norsazo.auditpro.templates.models

import io.realm.RealmObject
import io.realm.annotations.Ignore

open class WeatherModel
constructor(var viewT: Int = 19,
            @Ignore var isExpanded: Boolean = false,
            var title: String = "", var weatherStatus: String = "",
            var mandatory: Boolean = false, var weatherID: String = "") : RealmObject()
