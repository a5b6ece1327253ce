/*
 * Persists a drawing template field through Realm.
 */
package com.norsazo.auditpro.templates.models

import io.realm.RealmObject
import io.realm.annotations.Ignore

/**
 * Every parameter has a default, which gives Realm the no-argument constructor it needs.
 */
open class DrawingModel(var viewT : Int = 8, @Ignore var isExpanded: Boolean = false, var title : String = "", var mandatory : Boolean = false, var backgroundPhoto : String = "", var drawingID : String = "") : RealmObject(){
}
