/*
 * Callback receiving a view and its position when a type changes.
 */
package com.norsazo.auditpro.templates.listeners

import android.view.View

interface ChangeTypeListener {
    fun changeType(view: View, position: Int)
}
