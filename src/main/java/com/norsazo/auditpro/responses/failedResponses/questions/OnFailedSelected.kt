/*
 * Callback through which the chosen response texts are delivered.
 */
package com.norsazo.auditpro.responses.failedResponses.questions

interface OnFailedSelected {
    fun responses(list: List<String>)
}
