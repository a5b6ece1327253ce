/*
 * Realm-persisted free-text entry with a title, the entered text, a mandatory flag and an ID.
 */
package com.norsazo.auditpro.templates.models

import io.realm.RealmObject
import io.realm.annotations.Ignore

/**
 * Only isExpanded is excluded from storage; it starts false on every new instance.
 */
open class TextModel(
    var viewT: Int = 17,
    @Ignore var isExpanded: Boolean = false,
    var title: String = "",
    var enteredText: String = "",
    var mandatory : Boolean = false,
    var textID: String = ""
) : RealmObject()
