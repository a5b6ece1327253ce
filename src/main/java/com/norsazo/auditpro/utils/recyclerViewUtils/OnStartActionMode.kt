package com.norsazo.auditpro.utils.recyclerViewUtils

/**
 * Asks the owner of a list to start action mode, with the row that was long pressed.
 */
interface OnStartActionMode {
    fun start(atPosition: Int)
}
