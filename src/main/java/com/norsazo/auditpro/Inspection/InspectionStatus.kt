/*
 * Named string constants for inspection completion status text.
 */
package com.norsazo.auditpro.Inspection

object InspectionStatus {
    const val Incomplete = "Incomplete"
    const val Completed = "Complete"
}
