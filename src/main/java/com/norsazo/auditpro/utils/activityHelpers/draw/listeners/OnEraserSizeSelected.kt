package com.norsazo.auditpro.utils.activityHelpers.draw.listeners

/**
 * Hands the eraser size picked on the size dialog's seek bar to its listener.
 */
interface OnEraserSizeSelected {
    fun size(size: Int)
}
