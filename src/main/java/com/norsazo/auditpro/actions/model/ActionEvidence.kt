/*
 * Parcelable record of one piece of evidence attached to an action, either a note or an image.
 */
package com.norsazo.auditpro.actions.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class ActionEvidence(
    var creatorOfEvidence: String = "",
    var dateEvidenceAttached: String = "",
    var evidenceNote: String = "",
    var evidenceImage: String = "",
    var evidenceType: Int = -1) : Parcelable
{
    // evidenceType takes NOTE or IMAGE; its default -1 matches neither.
    companion object {
        const val NOTE = 0
        const val IMAGE = 1
    }
}
