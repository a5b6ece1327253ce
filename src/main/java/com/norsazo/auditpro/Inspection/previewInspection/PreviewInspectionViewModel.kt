/*
 * Holds the template being previewed in LiveData, so the fragment's loader and observer share it.
 */
package com.norsazo.auditpro.Inspection.previewInspection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.norsazo.auditpro.templates.databaseRealm.Template

class PreviewInspectionViewModel:ViewModel() {
    val inspectionList = MutableLiveData<Template>()
}
