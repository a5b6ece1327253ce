package com.norsazo.auditpro.utils.activityHelpers.draw.listeners

/**
 * Hands the brush size picked on the size dialog's seek bar to its listener.
 */
interface OnBrushSizeSelected {
    fun size(size: Int)
}
