/*
 * Holds one mutable text response string.
 */
package com.norsazo.auditpro.Inspection.startInspection.helpers

class RadioModelText(var textResponse: String)
