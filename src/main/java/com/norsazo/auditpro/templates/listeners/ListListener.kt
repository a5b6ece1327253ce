/*
 * Callback receiving an untyped list, so implementers must check element types.
 */
package com.norsazo.auditpro.templates.listeners

interface ListListener {
    fun listenOnList(list: List<Any>)
}
