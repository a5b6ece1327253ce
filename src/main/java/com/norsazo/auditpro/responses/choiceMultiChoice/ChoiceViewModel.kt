package com.norsazo.auditpro.responses.choiceMultiChoice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds the choice response sets for display; both the list and its items may be null.
 */
class ChoiceViewModel : ViewModel() {
    val result = MutableLiveData<List<ChoiceResponseDB?>?>()
}
