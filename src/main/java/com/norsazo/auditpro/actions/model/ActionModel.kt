package com.norsazo.auditpro.actions.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class ActionModel(
        var actionName: String = "",
        var creator: String = "",
        var asignee :String = "",
        var priority : String = "None",
        var dueDate: String = "",
        var linkedToInspection: String = "",
        var linkedToItemInInspection: String = "",
        var linkedToTemplate: String = "",
        var evidence: ActionEvidence = ActionEvidence(),
        var status : String="To Do"


) : Parcelable
{
    // These match the strings ActionStatus.sliderPriority returns for 0 to 3.
    companion object {
        const val NONE = "None"
        const val LOW = "Low"
        const val MEDIUM = "Medium"
        const val HIGH = "High"
    }
}
