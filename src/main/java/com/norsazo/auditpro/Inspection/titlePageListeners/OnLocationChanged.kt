/*
 * Callback that reports a changed location to its listener as text.
 */
package com.norsazo.auditpro.Inspection.titlePageListeners

interface OnLocationChanged {
    fun forLocation(location: String)
}
