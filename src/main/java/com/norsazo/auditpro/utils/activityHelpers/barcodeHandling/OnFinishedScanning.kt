/*
 * Callback that receives the scanned text and whether a barcode was actually read.
 */
package com.norsazo.auditpro.utils.activityHelpers.barcodeHandling

interface OnFinishedScanning {
    fun scannedBarcode(barcode: String = "", finished: Boolean = false)
}
