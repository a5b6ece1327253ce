/*
 * Callback handed the TemplateBuiltModel for a template under construction.
 */
package com.norsazo.auditpro.templates.listeners

import com.norsazo.auditpro.templates.models.modelHelpers.TemplateBuiltModel

interface DetailListener {
    fun templateBeingBuilt(templateBuiltModel: TemplateBuiltModel)
}
