/*
 * Plain mutable holder of a template's text fields, each defaulting to empty so it can be built
 * without arguments.
 */
package com.norsazo.auditpro.templates.models.modelHelpers

class TemplateBuiltModel
constructor(var owner: String = "", var template_name: String = "",
            var author: String = "", var created_on: String = "",
            var template_description: String = "", var template_image: String = "",
            var last_used: String = "")
