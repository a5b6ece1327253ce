/*
 * Callback that passes a timer's current time on as a string.
 */
package com.norsazo.auditpro.Inspection.timerListener

interface OnTimeChanged {
    fun time(time : String)
}
