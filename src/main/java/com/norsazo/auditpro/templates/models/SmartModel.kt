/*
 * Realm-persisted record of a response, answer and ID; isExpanded is @Ignore, so never stored.
 */
package com.norsazo.auditpro.templates.models

import io.realm.RealmObject
import io.realm.annotations.Ignore

open class SmartModel(
    var viewT: Int = 15,
    @Ignore var isExpanded: Boolean = false,
    var response: String = "",
    var answer: String = "",
    var smartID: String = ""
) : RealmObject()
