/*
 * Holds the current list of response groups as LiveData for observers.
 */
package com.norsazo.auditpro.responses.questions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class QuestionViewModel : ViewModel() {
    val result = MutableLiveData<List<QuestionResponseDB>>()
}
