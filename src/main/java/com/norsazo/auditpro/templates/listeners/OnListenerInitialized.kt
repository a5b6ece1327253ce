/*
 * Callback reporting, as a boolean, whether a listener has been initialized.
 */
package com.norsazo.auditpro.templates.listeners

interface OnListenerInitialized{
    fun initialized(isInitialized:Boolean)
}
