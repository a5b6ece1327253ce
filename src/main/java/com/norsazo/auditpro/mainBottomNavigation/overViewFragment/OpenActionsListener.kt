/*
 * Callback interface with one no-argument method; OverViewFragment's companion object holds one
 * nullable instance.
 */
package com.norsazo.auditpro.mainBottomNavigation.overViewFragment

interface OpenActionsListener {
    fun open()
}
