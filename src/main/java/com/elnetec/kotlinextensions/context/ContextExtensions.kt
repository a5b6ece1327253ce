package com.elnetec.kotlinextensions.context

import android.content.Context
import android.widget.Toast

fun Context.shortToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.longToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

/**
 * The same short toast, for callers that pass the context as an argument.
 */
@JvmName("shortToastIn")
fun shortToast(context: Context, message: String) = context.shortToast(message)
