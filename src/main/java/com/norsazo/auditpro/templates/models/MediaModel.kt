/*
 * Stores title, image string, mandatory flag and ID in Realm; @Ignore keeps isExpanded out of
 * storage.
 */
package com.norsazo.auditpro.templates.models

import io.realm.RealmObject
import io.realm.annotations.Ignore

open class MediaModel(
    var viewT:Int = 10,
    @Ignore var isExpanded : Boolean = false,
    var title: String = "",
    var imageMedia:String  = "",
    var mandatory: Boolean = false,
    var mediaID:String = "",
) : RealmObject() {
}
