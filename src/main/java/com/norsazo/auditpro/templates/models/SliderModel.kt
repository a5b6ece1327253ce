/*
 * Describes a template slider stored in Realm; bounds, step and value are strings, defaulting to
 * 0, 10, 1 and 0.
 */
package com.norsazo.auditpro.templates.models

import io.realm.RealmObject
import io.realm.annotations.Ignore

/**
 * isExpanded lives only in memory.
 */
open class SliderModel(

    var viewT: Int = 14,

    @Ignore
    var isExpanded: Boolean = false,

    var title: String = "",

    var mandatory: Boolean = false,

    var minimum: String = "0",

    var maximum: String = "10",

    var increment: String = "1",

    var sliderID: String = "",

    var sliderValue: String = "0"

) : RealmObject()
