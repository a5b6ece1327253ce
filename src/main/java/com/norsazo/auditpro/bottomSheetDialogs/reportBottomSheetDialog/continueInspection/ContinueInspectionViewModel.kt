/*
 * Holds the inspection name that the action sheet works on, as observable state kept at activity
 * scope.
 */
package com.norsazo.auditpro.bottomSheetDialogs.reportBottomSheetDialog.continueInspection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ContinueInspectionViewModel: ViewModel() {

    val queryId = MutableLiveData<String>()
}
