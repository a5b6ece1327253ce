package com.norsazo.auditpro.templates.models

import io.realm.RealmObject
import io.realm.annotations.Ignore

/**
 * viewT defaults to 18. isExpanded is not persisted by Realm.
 */
open class TextSingleLineModel(
    var viewT: Int = 18,
    @Ignore var isExpanded: Boolean = false,
    var title: String = "",
    var insertedTextForFormat: String = "",
    var mandatory :Boolean = false,
    var format: String = "",
    var textSingleModelID: String = ""
) : RealmObject()
