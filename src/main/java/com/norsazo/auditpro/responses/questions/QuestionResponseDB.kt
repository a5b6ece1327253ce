/*
 * Realm-stored group of question responses with an integer primary key, an indexed UUID string,
 * and a selection flag that the list adapter shows as the row's radio button.
 */
package com.norsazo.auditpro.responses.questions

import com.norsazo.auditpro.responses.questions.model.QuestionResponseModel

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey

open class QuestionResponseDB (
        @Index var questionResponseUUID: String = "",
        var responseList: RealmList<QuestionResponseModel> = RealmList(),
        var isSelected: Boolean = false,
        @PrimaryKey var questionResponseID:Int = 0,
):RealmObject(){
}
