/*
 * Keeps one observable date-of-conduct string as ViewModel state for observers.
 */
package com.norsazo.auditpro.actions.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class EditActionViewModel : ViewModel() {

    val dateOfConduct = MutableLiveData<String>()

}
