/*
 * Stand-in for Realm (in-memory, not the real library); written from this app's calls.
 * Marks a class whose objects can be stored.
 */
package io.realm;

public interface RealmModel {
}
