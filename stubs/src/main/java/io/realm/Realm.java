/*
 * Stand-in for Realm (in-memory, not the real library); written from this app's calls.
 * An instance is a handle on the process-wide store (RealmStore): queries, write transactions,
 * and moving objects in and out of the store. Instances share the store, as Realm instances of
 * one configuration share a file.
 */
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    static boolean initialized;
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static synchronized void init(Context context) {
        if (context == null) throw new IllegalArgumentException("Non-null context required.");
        initialized = true;
        if (defaultConfiguration == null) defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (!initialized || defaultConfiguration == null)
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return new Realm(defaultConfiguration);
    }

    @Override
    public void close() {
        closed = true;
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    private void checkWrite() {
        checkOpen();
        RealmStore.checkInTransaction();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(clazz);
    }

    public void beginTransaction() {
        checkOpen();
        RealmStore.begin();
    }

    public void commitTransaction() {
        checkOpen();
        RealmStore.commit();
    }

    public void cancelTransaction() {
        checkOpen();
        RealmStore.cancel();
    }

    /** Runs transaction in a write transaction; an exception cancels it and is rethrown. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (RealmStore.inTransaction()) cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    /** Runs transaction later (on the main Looper) with its own instance, which it then closes. */
    public void executeTransactionAsync(final Transaction transaction) {
        checkOpen();
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        final RealmConfiguration config = configuration;
        RealmStore.post(new Runnable() {
            @Override
            public void run() {
                Realm realm = new Realm(config);
                try {
                    realm.executeTransaction(transaction);
                } finally {
                    realm.close();
                }
            }
        });
    }

    /** Creates and stores a new object with the given primary key value. */
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkWrite();
        Field pk = RealmStore.primaryKey(clazz);
        if (pk == null) throw new IllegalStateException("'" + clazz.getSimpleName() + "' has no primary key defined.");
        if (RealmStore.findByKey(clazz, pk, primaryKeyValue) != null)
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue + " ('" + clazz.getSimpleName() + "')");
        E object = RealmStore.newInstance(clazz);
        RealmStore.set(pk, object, primaryKeyValue);
        RealmStore.add(object);
        return object;
    }

    /** Stores a copy of object (and the objects it holds); a taken primary key fails. */
    public void insert(RealmModel object) {
        checkWrite();
        RealmStore.store(object, false, new IdentityHashMap<Object, Object>());
    }

    /** Stores a copy of object, replacing the stored object with the same primary key. */
    public void insertOrUpdate(RealmModel object) {
        checkWrite();
        RealmStore.store(object, true, new IdentityHashMap<Object, Object>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkWrite();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (RealmModel o : objects) RealmStore.store(o, true, done);
    }

    /** A detached deep copy of a stored object. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        return (E) RealmStore.copyOut(realmObject, new IdentityHashMap<Object, Object>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkOpen();
        Map<Object, Object> done = new IdentityHashMap<>();
        List<E> copies = new ArrayList<>();
        for (E o : realmObjects) copies.add((E) RealmStore.copyOut(o, done));
        return copies;
    }

    /** Deletes every stored object of clazz. */
    public void delete(Class<? extends RealmModel> clazz) {
        checkWrite();
        RealmStore.deleteAll(clazz);
    }
}
