/*
 * Callback that passes a selected choice query's ID string to a listener.
 */
package com.norsazo.auditpro.responses.choiceMultiChoice

interface OnChoiceQueryIDselected {
    fun id(id: String)
}
