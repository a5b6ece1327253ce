/*
 * Holds an action's linked item and conduct date as observable strings.
 */
package com.norsazo.auditpro.createAction.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ActionViewModel: ViewModel() {
    val linkedToItem = MutableLiveData<String>()
    val dateOfConduct = MutableLiveData<String>()
}
