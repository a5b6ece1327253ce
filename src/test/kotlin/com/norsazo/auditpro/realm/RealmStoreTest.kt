/*
 * Checks that the id helpers count up from the largest stored primary key. An empty Template table
 * gives 1 as the next id, and after a Template keyed 7 is created, KeyHelper reports 7 as current
 * and 8 as next within the same transaction.
 */
package com.norsazo.auditpro.realm

import com.norsazo.auditpro.templates.databaseRealm.Template
import com.norsazo.auditpro.templates.helpers.KeyHelper
import com.norsazo.auditpro.utils.executeTransaction
import com.norsazo.auditpro.utils.ids
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's own Realm helpers (KeyHelper, RealmExtension.kt) over the store that AuditApplication opens. */
@RunWith(RobolectricTestRunner::class)
class RealmStoreTest {

    @Test
    fun idsCountUpFromTheStoredMaximum() {
        // Emptying the table first means no stored key exists, so the next id starts at 1.
        executeTransaction { it.delete(Template::class.java) }
        assertEquals(1, ids<Template>("templateID").nextID)

        executeTransaction { db ->
            db.createObject(Template::class.java, 7).created_on = "01/02/2020 10:00:00"
            val id = KeyHelper(Template::class.java).getIds(db, "templateID")
            assertEquals(7, id.currentID)
            assertEquals(8, id.nextID)
        }
    }
}
