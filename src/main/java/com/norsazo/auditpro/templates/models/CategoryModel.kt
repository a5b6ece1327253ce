/*
 * Realm-stored category entry with title and ID; its @Ignore isExpanded flag is not persisted.
 */
package com.norsazo.auditpro.templates.models

import io.realm.RealmObject
import io.realm.annotations.Ignore

open class CategoryModel (var viewT:Int = 3, @Ignore var isExpanded:Boolean = false,
                     var title:String = "",
                     var categoryID: String = ""): RealmObject()
