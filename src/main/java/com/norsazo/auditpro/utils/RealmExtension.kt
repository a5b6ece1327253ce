/*
 * Kotlin helpers around Realm. Many open the default instance with use, so it is closed when the
 * block ends, and then run reads or write transactions on it. Others extend a Realm the caller
 * already holds. Results come back as counts, objects, RealmResults or Flowables. New primary keys
 * come from the field's current maximum plus one.
 */
package com.norsazo.auditpro.utils

import com.norsazo.auditpro.templates.helpers.KeyHelper
import com.norsazo.auditpro.templates.helpers.RealmID
import io.reactivex.Flowable
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmObject
import io.realm.RealmQuery
import io.realm.RealmResults
import java.util.concurrent.atomic.AtomicReference
import kotlin.io.use

/**
 * Opens the default Realm and runs action in a blocking write transaction. The instance is closed
 * once the transaction has committed, or has been rolled back by an exception.
 */
inline fun executeTransaction(crossinline action: (Realm) -> Unit) {
    Realm.getDefaultInstance().use { realm ->
        realm.executeTransaction {
            action(it)
        }
    }
}

/**
 * The transaction body runs on a background thread with its own Realm, so action must not touch
 * objects or instances from the calling thread.
 */
inline fun executeTransactionAsync(crossinline action: (Realm) -> Unit) {
    Realm.getDefaultInstance().use {realm ->
        realm.executeTransactionAsync {
            action(it)
        }
    }
}

inline fun useRealm(crossinline action: (Realm) -> Unit) {
    Realm.getDefaultInstance().use { realm ->
        action(realm)
    }
}
/**
 * Creates an object of T with the given primary key inside an async transaction, then applies
 * modifications to that managed object so the changes commit together.
 */
inline fun <reified T : RealmObject> createRealmObjectAndModify(nextID: Int, crossinline modifications: T.() -> Unit) {

    Realm.getDefaultInstance().use { realm ->
        realm.executeTransactionAsync { db ->
            val obj = db.createObject(T::class.java, nextID)
            obj.modifications()
        }
    }
}

inline fun <reified T : RealmObject> createRealmObjectAndModify(
    primaryKeyFieldName: String,
    crossinline modifications: T.() -> Unit
) {

    // The next ID is read inside the write transaction, so calls made before either commits still
    // pick distinct IDs.
    Realm.getDefaultInstance().use { realm ->
        realm.executeTransactionAsync { db ->
            val obj = db.createObject(T::class.java, KeyHelper(T::class.java).getIds(db, primaryKeyFieldName).nextID)
            obj.modifications()
        }
    }
}

// Next ID is one above the current maximum of the field, or 1 for an empty table
inline fun <reified T : RealmObject> ids(fieldName: String): RealmID {
    // Example: if the largest value of fieldName is 7, nextID becomes 8 and currentID becomes 7.
    // With no rows, max returns null, nextID is 1 and currentID keeps whatever RealmID starts
    // with.
    val id = RealmID()
    Realm.getDefaultInstance().use { realm ->
        val maxID = realm.where(T::class.java).max(fieldName)

        if (maxID == null) {
            id.nextID = 1
        } else {
            id.nextID = maxID.toInt() + 1
        }

        if (maxID != null) {
            id.currentID = maxID.toInt()
        }
    }

    return id
}

/**
 * Hands back what action produced; the AtomicReference carries the value out because the
 * transaction lambda itself returns nothing.
 */
fun<T> Realm.callTransaction(action: (Realm) -> T): T {
    val result = AtomicReference<T>()
    executeTransaction { realm ->
        result.set(action(realm))
    }
    return result.get()
}


fun RealmObject.insertOrUpdate() {
    executeTransaction { realm ->
        realm.insertOrUpdate(this)
    }
}
fun RealmObject.insert() {
    executeTransaction { realm ->
        realm.insert(this)
    }
}

/**
 * deleteFromRealm acts on this object, which must be managed by the default Realm so the
 * transaction opened here covers the delete.
 */
fun RealmObject.delete() {
    executeTransaction {
        deleteFromRealm()
    }
}

inline fun <reified T : RealmModel> count(): Long = Realm.getDefaultInstance().use {
    it.where(T::class.java).count()
}

/**
 * Only the receiver's runtime class is used, so this counts every stored object of that class.
 */
fun <T : RealmModel> T.count(): Long = Realm.getDefaultInstance().use { it
        .where(this.javaClass)
        .count()
}

inline fun <reified T : RealmObject> Realm.findFirst(field: String, condition: String): RealmObject? {
    return this.where(T::class.java).equalTo(field, condition).findFirst()
}
inline fun <reified T : RealmObject> Realm.findFirstFlowable(
    field: String,
    condition: String
): Flowable<T>? {
    // Returns null when nothing matches; otherwise the Flowable follows changes to that one
    // object.
    return where(T::class.java).equalTo(field, condition).findFirst()?.asFlowable()
}

inline fun <reified T : RealmObject> Realm.findFirstAsyncFlowable(
    field: String,
    condition: String
): Flowable<T>? {
    return where(T::class.java).equalTo(field, condition).findFirstAsync()?.asFlowable()
}

inline fun <reified T : RealmObject> Realm.findFirstAsync(field: String, condition: String): RealmObject? {
    return where(T::class.java).equalTo(field, condition).findFirstAsync()
}

inline fun <reified T : RealmObject> Realm.findAll(field: String, condition: String): RealmResults<T>? {
    return where(T::class.java).equalTo(field, condition).findAll()
}

inline fun <reified T : RealmObject> Realm.findAllFlowable(field: String, condition: String): Flowable<RealmResults<T>>? {
    return where(T::class.java).equalTo(field, condition).findAll().asFlowable()
}

inline fun <reified T : RealmObject> Realm.findAllAsync(field: String, condition: String): RealmResults<T>? {
    return where(T::class.java).equalTo(field, condition).findAllAsync()
}

inline fun <reified T : RealmObject> Realm.findAllAsyncAsFlowable(
    field: String,
    condition: String
): Flowable<RealmResults<T>> {
    return where(T::class.java).equalTo(field, condition).findAllAsync().asFlowable()
}

inline fun <reified T : RealmModel> Realm.where(): RealmQuery<T> {
    return this.where(T::class.java)
}

inline fun <reified T : RealmModel> Realm.delete() {
    this.delete(T::class.java)
}

/**
 * Reads the maximum through a separate default instance but creates the object on the receiver,
 * using the same max-plus-one rule as ids. The receiver must be in a write transaction.
 */
inline fun<reified T : RealmModel> Realm.createObject(primaryKeyFieldName: String): T {
    val id = RealmID()

    Realm.getDefaultInstance().use { realm ->
        val maxID = realm.where(T::class.java).max(primaryKeyFieldName)

        if (maxID == null) {
            id.nextID = 1
        } else {
            id.nextID = maxID.toInt() + 1
        }

        if (maxID != null) {
            id.currentID = maxID.toInt()
        }

        return this.createObject(T::class.java, id.nextID)
    }
}

inline fun<reified T : RealmModel> Realm.createObject(primaryKeyValue: Any): T {
    return this.createObject(T::class.java, primaryKeyValue)
}

fun RealmObject.saveAsync() {
    Realm.getDefaultInstance().use {
        it.executeTransactionAsync {db ->
            db.insertOrUpdate(this)
        }
    }
}

/**
 * Blocks until the copy is committed, whereas saveAsync returns before its background transaction
 * runs.
 */
fun RealmObject.save() {
    Realm.getDefaultInstance().use {
        it.executeTransaction {db ->
            db.insertOrUpdate(this)
        }
    }
}

inline fun <reified T : RealmObject> Realm.findFirstEqualTo(queryID: String, queryBy: String): T? {

    return where(T::class.java).equalTo(queryID, queryBy).findFirst()
}

/**
 * The returned object is filled in later, and its fields can be read only once isLoaded is true.
 */
inline fun <reified T : RealmObject> Realm.findFirstEqualToAsync(queryID: String, queryBy: String): T? {
    return where(T::class.java).equalTo(queryID, queryBy).findFirstAsync()
}

inline fun <reified T : RealmModel> deleteRealmEntry() {
    useRealm {
        it.delete<T>()
    }
}

inline fun useRealmInstance(action: Realm.() -> Unit) {
    Realm.getDefaultInstance().use { realm ->
        action(realm)
    }
}
