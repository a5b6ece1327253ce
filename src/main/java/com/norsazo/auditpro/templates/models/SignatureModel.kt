/*
 * Describes a template signature field stored in Realm: title, mandatory and timestamp flags,
 * image, timestamp text and signee name.
 */
package com.norsazo.auditpro.templates.models

import io.realm.RealmObject
import io.realm.annotations.Ignore

/**
 * Realm skips only isExpanded.
 */
open class SignatureModel(

    var viewT: Int = 13,

    @Ignore
    var isExpanded: Boolean = false,

    var title: String = "",

    var mandatory: Boolean = false,

    var enableTimeStamp: Boolean = false,

    var signatureID: String = "",

    var signatureImage: String = "",

    var timeStampText: String = "",

    var nameOfSignee: String = ""

) : RealmObject()
