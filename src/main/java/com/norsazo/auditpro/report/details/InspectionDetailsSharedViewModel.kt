/*
 * Holds the selected inspection name shared by the activity and its tabs.
 */
package com.norsazo.auditpro.report.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class InspectionDetailsSharedViewModel : ViewModel() {

    val queryID = MutableLiveData<String>()
}
