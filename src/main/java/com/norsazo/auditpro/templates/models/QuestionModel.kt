/*
 * Describes one template question as a Realm-stored object, holding its answer settings,
 * notification rule, failed-response list and an optional linked response record.
 */
package com.norsazo.auditpro.templates.models

import com.norsazo.auditpro.responses.questions.QuestionResponseDB
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore

/**
 * Defaults on all parameters give Realm a no-argument constructor; isExpanded is not persisted.
 */
open class QuestionModel(

    var viewT: Int = 12,

    @Ignore
    var isExpanded: Boolean = false,

    var title: String = "",

    var chosenButtonType: Int = 0,

    var chosenResponse: String = "",

    var buttonID: Int = -1,

    var customResponsesID: String = "",

    var notificationEnabled: Boolean = false,

    var notificationForResponse: String = "",

    var mandatory: Boolean = false,

    var failedResponses: RealmList<String> = RealmList(),

    var questionID: String = "",

    var questionResponses: QuestionResponseDB? = null

) : RealmObject()
