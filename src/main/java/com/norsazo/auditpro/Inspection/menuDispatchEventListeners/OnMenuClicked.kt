/*
 * Callback contract for reporting a clicked menu item by its integer id.
 */
package com.norsazo.auditpro.Inspection.menuDispatchEventListeners

interface OnMenuClicked {
    fun item(itemId: Int)
}
