/*
 * True only when the sequence is non-null and holds at least one character.
 */
package com.elnetec.kotlinextensions

fun CharSequence?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
