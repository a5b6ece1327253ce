/*
 * Callback that receives a drawn signature bitmap and its saved-file URI string.
 */
package com.norsazo.auditpro.utils.activityHelpers.signature

import android.graphics.Bitmap

interface OnSignatureCreated {
    fun signature(signature: Bitmap?, path: String)
}
