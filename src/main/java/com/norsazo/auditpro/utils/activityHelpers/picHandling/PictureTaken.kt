package com.norsazo.auditpro.utils.activityHelpers.picHandling

/**
 * Result of a picture request: whether a picture was saved, and its content URI as a string
 * ("" when none).
 */
interface PictureTaken {
    fun onPictureTaken(taken: Boolean, uri: String = "")
}
