/*
 * Stand-in for Realm's Kotlin extensions (in-memory, not the real library); written from this
 * app's calls.
 */
package io.realm.kotlin

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery

inline fun <reified T : RealmModel> Realm.where(): RealmQuery<T> = this.where(T::class.java)
