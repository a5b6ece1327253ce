/*
 * Exposes one observable, mutable list of untyped items; its value is null until something sets
 * it.
 */
package com.norsazo.auditpro.templates.createTemplate.fragments.fields

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FieldsTemplateViewModel: ViewModel(){

    val templateList = MutableLiveData<MutableList<Any>>()

}
