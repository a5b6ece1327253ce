/*
 * Realm-persisted switch state, with a title, an on/off flag, a mandatory flag and an ID.
 */
package com.norsazo.auditpro.templates.models

import io.realm.RealmObject
import io.realm.annotations.Ignore

/**
 * Every parameter has a default, which gives the no-argument constructor Realm needs; isExpanded
 * is not stored.
 */
open class SwitchModel(
    var viewT: Int = 16,
    @Ignore var isExpanded: Boolean = false,
    var title: String = "",
    var isSwitchEnabled: Boolean = false,
    var mandatory: Boolean = false,
    var switchID: String = ""
) : RealmObject()
