/*
 * Stand-in for Realm (in-memory, not the real library); written from this app's calls.
 * The list type of model fields; a plain list whose model elements are stored with their owner.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
        super();
    }
}
