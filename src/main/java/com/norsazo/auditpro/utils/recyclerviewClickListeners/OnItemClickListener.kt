/*
 * Callback for reporting a tap on a list row's view and its position.
 */
package com.norsazo.auditpro.utils.recyclerviewClickListeners

import android.view.View

interface OnItemClickListener {
    fun onItemClicked(view: View, position: Int)
}
