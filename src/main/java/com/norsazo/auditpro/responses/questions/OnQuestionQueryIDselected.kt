/*
 * Callback interface that hands over a question query id as a String.
 */
package com.norsazo.auditpro.responses.questions

interface OnQuestionQueryIDselected {
    fun id(id: String)
}
