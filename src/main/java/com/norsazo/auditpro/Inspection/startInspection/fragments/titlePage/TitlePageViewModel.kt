/*
 * Keeps the title page's barcode, location and date of conduct as separate observable strings,
 * each starting with no value.
 */
package com.norsazo.auditpro.Inspection.startInspection.fragments.titlePage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TitlePageViewModel : ViewModel() {


    var barcode = MutableLiveData<String>()

    var location = MutableLiveData<String>()

    var dateOfConduct = MutableLiveData<String>()
}
