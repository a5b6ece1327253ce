package com.elnetec.kotlinextensions.fragments

import androidx.fragment.app.Fragment
import com.elnetec.kotlinextensions.context.shortToast

/**
 * Shows nothing when the fragment is no longer attached to a context.
 */
fun Fragment.shortToast(message: String) {
    context?.shortToast(message)
}

/**
 * Finishes the activity that hosts the fragment, if there is one.
 */
fun Fragment.finish() {
    activity?.finish()
}
