/*
 * Declares one callback, onSet, that receives an address as a string.
 */
package com.norsazo.auditpro.location

interface OnLocationSet {
    fun onSet(address: String)
}
