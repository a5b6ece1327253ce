/*
 * Holds a mutable list of email strings that callers can edit in place.
 */
package com.norsazo.auditpro.utils.activityHelpers.addTeamMembers.helpers

class AddMemberModel constructor(
    var email: MutableList<String>
)
