package com.norsazo.auditpro.utils.activityHelpers.draw.listeners

/**
 * Hands the text typed in the text dialog to its listener.
 */
interface OnTextSubmitted {
    fun forText(text: String)
}
