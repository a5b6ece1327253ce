/*
 * Stand-in for Realm (in-memory, not the real library); written from this app's calls.
 * Base class of the app's models. A managed object is the stored one itself, so changes made to
 * it in a transaction are what later queries return. It keeps no state of its own (Gson sees only
 * the model's fields).
 */
package io.realm;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Cancellable;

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
        return Flowable.create(new FlowableOnSubscribe<E>() {
            @Override
            public void subscribe(final FlowableEmitter<E> emitter) {
                emitter.onNext(self);
                final Runnable listener = new Runnable() {
                    @Override
                    public void run() {
                        if (!emitter.isCancelled() && isValid()) emitter.onNext(self);
                    }
                };
                RealmStore.addCommitListener(listener);
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        RealmStore.removeCommitListener(listener);
                    }
                });
            }
        }, BackpressureStrategy.LATEST);
    }
}
