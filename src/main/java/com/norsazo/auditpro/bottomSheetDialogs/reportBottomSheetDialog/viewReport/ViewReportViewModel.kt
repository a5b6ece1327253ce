/*
 * Holds the selected inspection name as LiveData that the bottom sheet sets and observes.
 */
package com.norsazo.auditpro.bottomSheetDialogs.reportBottomSheetDialog.viewReport

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ViewReportViewModel : ViewModel() {
    val queryId:MutableLiveData<String> = MutableLiveData()
}
