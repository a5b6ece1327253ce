/*
 * A Realm-stored choice response with its text, optional shorthand text, a color and a selection
 * flag.
 */
package com.norsazo.auditpro.responses.choiceMultiChoice.model

import io.realm.RealmObject

open class ChoiceResponseModel(
	var responseText: String = "",
	var shortHandEnabled: Boolean = false,
	var shortHandText: String = "",
	var color: Int = -0x1eacacac,
	var selected: Boolean = false
) : RealmObject()
