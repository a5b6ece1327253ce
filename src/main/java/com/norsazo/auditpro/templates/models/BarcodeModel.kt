/*
 * Realm-stored barcode field with title, scanned text and flags; isExpanded is @Ignore, so it is
 * not persisted and resets to false.
 */
package com.norsazo.auditpro.templates.models

import io.realm.RealmObject
import io.realm.annotations.Ignore

open class BarcodeModel (var viewT:Int = 2, @Ignore var isExpanded:Boolean = false, var title:String = "",
                    var scannedBarcodeText:String = "",var hideValueInInspection:Boolean = false, var mandatory: Boolean = false,
                         var barcodeId: String = ""): RealmObject()
