/*
 * Callback receiving a view and its position when a type is removed.
 */
package com.norsazo.auditpro.templates.listeners

import android.view.View

interface RemoveTypeListener{
    fun removeType(view:View, position:Int)
}
