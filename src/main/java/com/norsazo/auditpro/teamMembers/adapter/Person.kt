/*
 * Mutable holder of the three strings the adapter binds into each row.
 */
package com.norsazo.auditpro.teamMembers.adapter

data class Person(
        var name:String = "",
        var surname:String = "",
        var email:String = ""
)
