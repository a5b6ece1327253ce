package com.norsazo.auditpro.templates.listeners

/**
 * Told when a smart field row has been removed, so the rows linked to it can be removed too.
 */
interface OnSmartRemoved {
    fun onRemoved(isRemoved: Boolean)
}
