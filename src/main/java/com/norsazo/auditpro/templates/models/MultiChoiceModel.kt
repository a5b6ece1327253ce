/*
 * Realm object for a multi-choice entry: title, selection-mode flags, mandatory flag, linked
 * response set, and failed and selected response lists.
 */
package com.norsazo.auditpro.templates.models

import com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel
import com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore

/**
 * Defaults on every parameter give Realm its no-argument constructor; lists start empty and
 * choiceResponses null.
 */
open class MultiChoiceModel(
    var viewT:Int = 11,
    @Ignore var isExpanded : Boolean = false,
    var title: String= "",
    var singleSelectionButton: Boolean = false,
    var mandatory: Boolean = false,
    var customResponsesID:String  = "",
    var multiSelectionButton: Boolean = false,
    var multiChoiceID:String = "",
    var choiceResponses: ChoiceResponseDB? = null,
    var failedResponses: RealmList<String> = RealmList(),
    var selectedResponses: RealmList<SharedChoiceModel> = RealmList()
) : RealmObject() {
}
