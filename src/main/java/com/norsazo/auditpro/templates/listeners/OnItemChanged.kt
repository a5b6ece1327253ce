package com.norsazo.auditpro.templates.listeners

/**
 * Told when an item of the template list has been changed (for example its type replaced).
 */
interface OnItemChanged {
    fun itemHasBeenChanged(changed: Boolean)
}
