/*
 * Stores a Realm-persisted set of choice responses, with a selection flag, keyed by an integer
 * primary key.
 */
package com.norsazo.auditpro.responses.choiceMultiChoice

import com.norsazo.auditpro.responses.choiceMultiChoice.model.ChoiceResponseModel

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey

/**
 * Realm needs an open class; the defaults give it a no-argument constructor.
 */
open class ChoiceResponseDB(@Index var choiceResponseUUID: String = "",
                            var responseList: RealmList<ChoiceResponseModel> = RealmList(),
                            var isSelected: Boolean = false,
                            @PrimaryKey var choiceResponseID: Int = 0) : RealmObject() {

}
