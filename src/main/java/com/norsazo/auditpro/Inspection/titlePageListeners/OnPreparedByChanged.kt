/*
 * Callback that reports a changed prepared-by value as a string.
 */
package com.norsazo.auditpro.Inspection.titlePageListeners

interface OnPreparedByChanged {
    fun prepraredBy(whom : String)
}
