/*
 * Stand-in for Realm (in-memory, not the real library); written from this app's calls.
 * Base class of the app's models. A managed object is the stored one itself, so changes made to
 * it in a transaction are what later queries return. It keeps no state of its own (Gson sees only
 * the model's fields).
 */
package io.realm;

import io.reactivex.Flowable;

public abstract class RealmObject implements RealmModel {

    public final boolean isManaged() {
        return RealmStore.isManaged(this);
    }

    /** False once a stored object has been deleted; an unmanaged object is always valid. */
    public final boolean isValid() {
        return RealmStore.isValid(this);
    }

    public final void deleteFromRealm() {
        RealmStore.checkInTransaction();
        RealmStore.delete(this);
    }

    /** Emits this object now and again after each committed transaction while it is stored. */
    @SuppressWarnings("unchecked")
    public final <E extends RealmObject> Flowable<E> asFlowable() {
        final E self = (E) this;
        return RealmStore.onCommits(self, () -> isValid() ? self : null);
    }
}
