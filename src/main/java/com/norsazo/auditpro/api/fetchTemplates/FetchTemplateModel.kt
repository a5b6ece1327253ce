/*
 * Pairs a listed template's id with its Template data; the defaults are -1 and an empty Template.
 */
package com.norsazo.auditpro.api.fetchTemplates

import com.norsazo.auditpro.templates.databaseRealm.Template
import com.google.gson.annotations.SerializedName

class FetchTemplateModel(@SerializedName("id")
                         var id: Int = -1,
                         @SerializedName("data")
                         var data: Template = Template()
)
