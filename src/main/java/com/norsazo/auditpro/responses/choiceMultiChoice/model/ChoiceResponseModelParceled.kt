/*
 * A Parcelable form of a choice response, for passing between Android components; unlike the Realm
 * model, it carries score settings, with the score kept as text.
 */
package com.norsazo.auditpro.responses.choiceMultiChoice.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class ChoiceResponseModelParceled(
    var responseText: String="",
    var shortHandEnabled: Boolean=false,
    var shortHandText: String="",
    var scoreEnabled: Boolean=true,
    var score: String="1.0",

    var color: Int= -0x1eacacac


): Parcelable
