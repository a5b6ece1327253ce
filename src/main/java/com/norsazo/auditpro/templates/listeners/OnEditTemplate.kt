/*
 * Callback invoked with the Template chosen for editing.
 */
package com.norsazo.auditpro.templates.listeners

import com.norsazo.auditpro.templates.databaseRealm.Template

interface OnEditTemplate {
    fun edit(template: Template)
}
