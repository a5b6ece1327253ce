/*
 * Row data pairing an email with a checked flag, which default to empty and unchecked.
 */
package com.norsazo.auditpro.utils.activityHelpers.addTeamMembers.adapter

class AddTeamModel {

    val email: String
    val isChecked: Boolean

    constructor(
        email: String = "",
        isChecked: Boolean = false
    ) {
        this.email = email
        this.isChecked = isChecked
    }


}
