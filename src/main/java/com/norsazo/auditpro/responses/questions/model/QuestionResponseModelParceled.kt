/*
 * Parcelable copy of a question response, without the selected flag, so it can pass between
 * Android components.
 */
package com.norsazo.auditpro.responses.questions.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class QuestionResponseModelParceled(
    var responseText: String = "",
    var shortHandEnabled: Boolean = false,
    var shortHandText: String = "",
    var color: Int = 0x1EACACAB.inv()
) : Parcelable
