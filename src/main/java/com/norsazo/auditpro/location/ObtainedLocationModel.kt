/*
 * Holds the parts of one location as mutable string fields, each settable after construction.
 */
package com.norsazo.auditpro.location

class ObtainedLocationModel(
        var address: String = "",
        var city: String = "",
        var state: String = "",
        var country: String = "",
        var postalCode: String = "",
        var knownName: String = ""
)
