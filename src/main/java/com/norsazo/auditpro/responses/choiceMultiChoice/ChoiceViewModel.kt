package com.norsazo.auditpro.responses.choiceMultiChoice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds the choice response sets for display.
 */
class ChoiceViewModel : ViewModel() {
    val result = MutableLiveData<List<ChoiceResponseDB>>()
}
