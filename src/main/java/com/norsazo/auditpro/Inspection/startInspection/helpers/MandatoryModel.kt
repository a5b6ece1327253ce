/*
 * Holds a mutable position that defaults to -1 when none is given.
 */
package com.norsazo.auditpro.Inspection.startInspection.helpers

class MandatoryModel(var atPosition: Int = -1)
