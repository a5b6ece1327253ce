/*
 * Single-method callback that hands one String, named image, to its listener.
 */
package com.norsazo.auditpro.utils.activityHelpers.draw

interface OnDrawCompleted {
    fun drawing(image : String)
}
