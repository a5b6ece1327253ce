/*
 * Single-method callback through which an implementer receives one Boolean flag.
 */
package com.norsazo.auditpro.Inspection.startInspection

interface MandatoryListener {
    fun onMandatoryNotFilled(set: Boolean)
}
