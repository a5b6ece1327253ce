/*
 * Mutable pair of current and next ids, both starting at zero.
 */
package com.norsazo.auditpro.templates.helpers

data class RealmID(
        var currentID: Int = 0,
        var nextID: Int = 0
)
