/*
 * Single-method callback that forwards an item's integer id, with the same shape as OnMenuClicked.
 */
package com.norsazo.auditpro.Inspection.menuDispatchEventListeners

interface SendItemClickToInspection {
    fun item(itemId: Int)
}
