/*
 * Callback for a long press on a list row, with its position and a flag.
 */
package com.norsazo.auditpro.utils.recyclerviewClickListeners

import android.view.View

interface OnLongItemClickListener {
    fun onLongClick(item: View, position: Int, longClick: Boolean)
}
