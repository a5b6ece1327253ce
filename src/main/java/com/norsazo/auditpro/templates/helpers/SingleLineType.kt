/*
 * Display strings for single-line field kinds; PhoneNumber's value contains a space.
 */
package com.norsazo.auditpro.templates.helpers

object SingleLineType {
    const val Text: String = "Text"
    const val Number: String = "Number"
    const val Email: String = "Email"
    const val People: String = "People"
    const val PhoneNumber: String = "Phone Number"
}
