/*
 * Persists an information template field through Realm, with appearInInspections and
 * appearInReports flags, a media path and a link URL.
 */
package com.norsazo.auditpro.templates.models

import io.realm.RealmObject
import io.realm.annotations.Ignore

open class InformationModel(
                            var viewT : Int = 7,
                            @Ignore var isExpanded: Boolean = false,
                            var appearInInspections : Boolean = false, var appearInReports: Boolean = false, var buttonText: Boolean = false, var title: String = "", var buttonMedia: Boolean = false, var mediaPath: String = "", var linkButton: Boolean = false, var urlforLink: String = "", var informationID: String = "") : RealmObject(){
}
