/*
 * Derives ids for a Realm model class from the highest stored value of a named field.
 */
package com.norsazo.auditpro.templates.helpers

import io.realm.Realm
import io.realm.RealmModel

class KeyHelper<E : RealmModel>(private val classFrom: Class<E>) {

    fun getIds(db: Realm, idName: String): RealmID {
        val id = RealmID()
        val number: Number? = db.where(classFrom).max(idName)
        // On an empty table max is null, so nextID is 1 and currentID stays 0; a max of 7 gives 7
        // and 8.
        if (number == null) {
            id.nextID = 1
        } else {
            id.nextID = number.toInt() + 1
        }
        if (number != null)
            id.currentID = number.toInt()
        return id
    }
}
