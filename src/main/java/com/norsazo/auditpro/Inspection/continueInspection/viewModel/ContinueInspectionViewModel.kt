/*
 * Holds the Inspection being continued as observable LiveData, which has no value until one is
 * set.
 */
package com.norsazo.auditpro.Inspection.continueInspection.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.norsazo.auditpro.Inspection.database.Inspection

class ContinueInspectionViewModel : ViewModel() {
   var inspectionList : MutableLiveData<Inspection> = MutableLiveData()
}
