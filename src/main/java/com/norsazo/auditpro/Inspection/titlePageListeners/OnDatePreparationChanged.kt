/*
 * Callback that reports a newly chosen preparation date as a string.
 */
package com.norsazo.auditpro.Inspection.titlePageListeners

interface OnDatePreparationChanged {
    fun forDate(date: String)
}
