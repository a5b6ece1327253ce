/*
 * Realm-stored response option for a question: its text, an optional shorthand, a colour and a
 * selected flag.
 */
package com.norsazo.auditpro.responses.questions.model

import io.realm.RealmObject

/**
 * Open and fully defaulted so Realm can subclass it and create it without arguments.
 */
open class QuestionResponseModel(
    var responseText: String = "",
    var shortHandEnabled: Boolean = false,
    var shortHandText: String = "",
    var color: Int = 0x1EACACAB.inv(),
    var selected: Boolean = false
) : RealmObject() {

}
