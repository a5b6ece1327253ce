/*
 * Single-method callback that receives an integer type value.
 */
package com.norsazo.auditpro.templates.listeners

interface ChangeTypeToRecycler {
    fun changeTypeToRecycler(type: Int)
}
