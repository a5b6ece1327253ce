/*
 * Realm-stored checkbox field with title, checked and mandatory state; @Ignore keeps isExpanded
 * out of the database.
 */
package com.norsazo.auditpro.templates.models

import io.realm.RealmObject
import io.realm.annotations.Ignore

open class CheckBoxModel (var viewT:Int = 4, @Ignore var isExpanded:Boolean = false, var title:String = "",
                     var isChecked:Boolean = false, var mandatory: Boolean = false,
                     var checkBoxID: String = ""): RealmObject()
