/*
 * Callback that a listener implements so it can react after an inspection has been deleted.
 */
package com.norsazo.auditpro.bottomSheetDialogs.reportBottomSheetDialog

interface ItemDeleted {
    fun onItemDeleted()
}
