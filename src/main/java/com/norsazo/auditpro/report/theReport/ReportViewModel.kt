/*
 * Keeps the report screen's inspection and query ID as observable, nullable LiveData, initially
 * holding no value.
 */
package com.norsazo.auditpro.report.theReport

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.norsazo.auditpro.Inspection.database.Inspection

class ReportViewModel : ViewModel() {

    var inspection = MutableLiveData<Inspection?>()
    var queryID = MutableLiveData<String?>()
}
