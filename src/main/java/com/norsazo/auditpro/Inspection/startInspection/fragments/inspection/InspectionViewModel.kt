/*
 * Holds one template as observable LiveData, empty until something sets it, for views sharing this
 * ViewModel.
 */
package com.norsazo.auditpro.Inspection.startInspection.fragments.inspection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.norsazo.auditpro.templates.databaseRealm.Template

class InspectionViewModel: ViewModel() {


    val inspectionList = MutableLiveData<Template>()

}
