/*
 * Stand-in for Realm (in-memory, not the real library); written from this app's calls.
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
