package com.norsazo.auditpro.utils.recyclerViewUtils

/**
 * Receives the id of the action mode menu item that was tapped; returns whether it was handled.
 */
interface MenuClicker {
    fun menuID(id: Int): Boolean
}
