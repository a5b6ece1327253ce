/*
 * Parcelable scheduled audit: its name, its due date as text, who assigned it to whom, and the
 * template to use.
 */
package com.norsazo.auditpro.schedule

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * templateQuery has no default, so every constructor call must supply it, even as null.
 */
@Parcelize
class ScheduleModel(
    var scheduleName: String = "",
    var scheduleDueDate: String = "",
    var assignee: String = "",
    var assignedBy: String = "",
    var templateNameToUse: String = "",
    var templateQuery: String?
) : Parcelable
