/*
 * Three distinct Int constants, 0 to 2, identifying question types.
 */
package com.norsazo.auditpro.templates

object QuestionType {
    const val YES_NO_NA = 0
    const val SAFE_ATRISK_NA = 1
    const val CUSTOM = 2
}
