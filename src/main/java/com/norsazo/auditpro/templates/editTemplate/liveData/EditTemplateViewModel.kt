/*
 * Holds a single Template as observable MutableLiveData inside a ViewModel, which outlives
 * configuration changes.
 */
package com.norsazo.auditpro.templates.editTemplate.liveData

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.norsazo.auditpro.templates.databaseRealm.Template

class EditTemplateViewModel : ViewModel(){

    val  template = MutableLiveData<Template>()

}
