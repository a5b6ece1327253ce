/*
 * Stand-in for Realm (in-memory, not the real library); written from this app's calls.
 * The store behind every Realm instance: for the life of the process it keeps one list of stored
 * objects per model class, finds primary keys by @PrimaryKey, runs one write transaction at a
 * time (undone when it fails) and tells subscribers of each commit on the main Looper.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps every stored object in static in-memory tables, one list per model class, for the life of
 * the process, where Realm keeps its data in a file; Realm, RealmQuery, RealmResults and
 * RealmObject all work through these tables. A managed object here is the stored object itself
 * rather than a proxy. Plain writes to its fields therefore change stored data at once, and
 * nothing here checks them against a write transaction, whereas Realm throws IllegalStateException
 * for such a write outside one. A failed or cancelled transaction is undone from the Snapshot
 * taken at begin.
 */
final class RealmStore {

    private static final ReentrantLock writeLock = new ReentrantLock();
    private static final Map<Class<?>, List<Object>> tables = new HashMap<>();
    private static final Set<Object> managed = Collections.newSetFromMap(new IdentityHashMap<>());
    private static final Set<Object> live = Collections.newSetFromMap(new IdentityHashMap<>());
    private static final Map<Class<?>, List<Field>> fieldCache = new HashMap<>();
    private static final List<Runnable> commitListeners = new CopyOnWriteArrayList<>();
    private static Snapshot undo;

    private RealmStore() {
    }

    // Persisted fields: those of the model class and its superclasses below RealmObject, minus
    // static, transient and @Ignore fields.
    static synchronized List<Field> fields(Class<?> c) {
        List<Field> list = fieldCache.get(c);
        if (list == null) {
            list = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || f.isAnnotationPresent(Ignore.class)) continue;
                    f.setAccessible(true);
                    list.add(f);
                }
            }
            fieldCache.put(c, list);
        }
        return list;
    }

    static Field field(Class<?> c, String name) {
        for (Field f : fields(c)) if (f.getName().equals(name)) return f;
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + c.getSimpleName() + "'.");
    }

    static Field primaryKey(Class<?> c) {
        for (Field f : fields(c)) if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        return null;
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field f, Object o, Object v) {
        try {
            if (v instanceof Number && (f.getType() == int.class || f.getType() == Integer.class)) v = ((Number) v).intValue();
            else if (v instanceof Number && (f.getType() == long.class || f.getType() == Long.class)) v = ((Number) v).longValue();
            f.set(o, v);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static <E> E newInstance(Class<E> c) {
        try {
            Constructor<E> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            return k.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + c.getName() + ": it needs a constructor without arguments", e);
        }
    }

    static boolean valueEquals(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float)
                return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    // A copy of the stored objects of class c, in insertion order.
    @SuppressWarnings("unchecked")
    static synchronized <E> List<E> rows(Class<E> c) {
        List<Object> t = tables.get(c);
        return t == null ? new ArrayList<E>() : new ArrayList<>((List<E>) t);
    }

    static Object findByKey(Class<?> c, Field pk, Object key) {
        for (Object o : rows(c)) if (valueEquals(get(pk, o), key)) return o;
        return null;
    }

    static synchronized void add(Object o) {
        List<Object> t = tables.get(o.getClass());
        if (t == null) tables.put(o.getClass(), t = new ArrayList<>());
        t.add(o);
        managed.add(o);
        live.add(o);
    }

    static synchronized void delete(Object o) {
        if (!managed.contains(o)) throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        if (!live.remove(o)) throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        List<Object> t = tables.get(o.getClass());
        for (int i = 0; i < t.size(); i++) {
            if (t.get(i) == o) {
                t.remove(i);
                break;
            }
        }
    }

    static synchronized void deleteAll(Class<?> c) {
        List<Object> t = tables.get(c);
        if (t == null) return;
        live.removeAll(t);
        t.clear();
    }

    static synchronized boolean isManaged(Object o) {
        return managed.contains(o);
    }

    static synchronized boolean isValid(Object o) {
        return !managed.contains(o) || live.contains(o);
    }

    /**
     * Writes obj into the store and returns the stored object. A stored object stays itself (its
     * nested objects are stored too); an unmanaged one is copied in, onto the stored object with
     * the same primary key when update is true.
     */
    static Object store(Object obj, boolean update, Map<Object, Object> done) {
        if (obj == null) return null;
        Object known = done.get(obj);
        if (known != null) return known;
        if (!isValid(obj)) throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted?");
        Object target = null;
        if (isManaged(obj)) {
            target = obj;
        } else {
            Field pk = primaryKey(obj.getClass());
            if (pk != null) {
                target = findByKey(obj.getClass(), pk, get(pk, obj));
                if (target != null && !update)
                    throw new IllegalArgumentException("Primary key value already exists: " + get(pk, obj) + " ('" + obj.getClass().getSimpleName() + "')");
            }
            if (target == null) {
                target = newInstance(obj.getClass());
                add(target);
            }
        }
        done.put(obj, target);
        for (Field f : fields(obj.getClass())) set(f, target, storeValue(get(f, obj), get(f, target), done));
        return target;
    }

    // Nested objects are stored (updating by primary key); a list is refilled in place. Links to
    // deleted objects are dropped.
    @SuppressWarnings("unchecked")
    private static Object storeValue(Object v, Object old, Map<Object, Object> done) {
        if (v instanceof RealmModel) return isValid(v) ? store(v, true, done) : null;
        if (v instanceof RealmList) {
            List<Object> items = new ArrayList<>();
            for (Object e : (List<Object>) v) {
                if (!(e instanceof RealmModel)) items.add(e);
                else if (isValid(e)) items.add(store(e, true, done));
            }
            RealmList<Object> list = old instanceof RealmList ? (RealmList<Object>) old : new RealmList<>();
            list.clear();
            list.addAll(items);
            return list;
        }
        return v;
    }

    // A detached deep copy, nested objects and list contents included.
    @SuppressWarnings("unchecked")
    static Object copyOut(Object obj, Map<Object, Object> done) {
        if (obj == null) return null;
        Object known = done.get(obj);
        if (known != null) return known;
        Object copy = newInstance(obj.getClass());
        done.put(obj, copy);
        for (Field f : fields(obj.getClass())) {
            Object v = get(f, obj);
            if (v instanceof RealmModel) {
                v = copyOut(v, done);
            } else if (v instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object e : (List<Object>) v) list.add(e instanceof RealmModel ? copyOut(e, done) : e);
                v = list;
            }
            set(f, copy, v);
        }
        return copy;
    }

    static boolean inTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    static void checkInTransaction() {
        if (!inTransaction())
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    static void begin() {
        if (inTransaction()) throw new IllegalStateException("The Realm is already in a write transaction.");
        writeLock.lock();
        undo = new Snapshot();
    }

    // Objects put into stored objects during the transaction are stored as well, as Realm does.
    static void commit() {
        checkInTransaction();
        try {
            List<Object> all = new ArrayList<>();
            synchronized (RealmStore.class) {
                for (List<Object> t : tables.values()) all.addAll(t);
            }
            Map<Object, Object> done = new IdentityHashMap<>();
            // Unmanaged objects set into fields or lists of stored objects during a transaction
            // are copied into the tables only here, at commit. Realm copies such an object as soon
            // as it is assigned, so queries made earlier in the same transaction would find it
            // there but do not find it here.
            for (Object o : all) store(o, true, done);
        } catch (RuntimeException | Error e) {
            cancel();
            throw e;
        }
        undo = null;
        writeLock.unlock();
        for (Runnable r : commitListeners) post(r);
    }

    static void cancel() {
        checkInTransaction();
        undo.restore();
        undo = null;
        writeLock.unlock();
    }

    static void addCommitListener(Runnable r) {
        commitListeners.add(r);
    }

    static void removeCommitListener(Runnable r) {
        commitListeners.remove(r);
    }

    // Emits first now and next's value after each commit (none when next gives null), until cancelled.
    static <T> Flowable<T> onCommits(T first, Callable<T> next) {
        return Flowable.create(emitter -> {
            emitter.onNext(first);
            Runnable listener = () -> {
                try {
                    T value = next.call();
                    if (!emitter.isCancelled() && value != null) emitter.onNext(value);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            };
            addCommitListener(listener);
            emitter.setCancellable(() -> removeCommitListener(listener));
        }, BackpressureStrategy.LATEST);
    }

    // Runs r later on the main Looper (under Robolectric: when the looper idles), or now without one.
    static void post(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null) r.run();
        else new Handler(main).post(r);
    }

    // The stored state when a transaction began: table contents, field values, list contents.
    private static final class Snapshot {
        final Map<Class<?>, List<Object>> tableCopy = new HashMap<>();
        final Map<Object, Object[]> values = new IdentityHashMap<>();
        final Map<Object, List<Object>> lists = new IdentityHashMap<>();

        @SuppressWarnings("unchecked")
        Snapshot() {
            synchronized (RealmStore.class) {
                for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet()) tableCopy.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
            for (List<Object> t : tableCopy.values()) {
                for (Object o : t) {
                    List<Field> fs = fields(o.getClass());
                    Object[] v = new Object[fs.size()];
                    for (int i = 0; i < v.length; i++) {
                        v[i] = get(fs.get(i), o);
                        if (v[i] instanceof RealmList) lists.put(v[i], new ArrayList<>((List<Object>) v[i]));
                    }
                    values.put(o, v);
                }
            }
        }

        @SuppressWarnings("unchecked")
        void restore() {
            synchronized (RealmStore.class) {
                tables.clear();
                live.clear();
                for (Map.Entry<Class<?>, List<Object>> e : tableCopy.entrySet()) {
                    tables.put(e.getKey(), new ArrayList<>(e.getValue()));
                    live.addAll(e.getValue());
                }
            }
            for (Map.Entry<Object, Object[]> e : values.entrySet()) {
                List<Field> fs = fields(e.getKey().getClass());
                for (int i = 0; i < fs.size(); i++) set(fs.get(i), e.getKey(), e.getValue()[i]);
            }
            for (Map.Entry<Object, List<Object>> e : lists.entrySet()) {
                ((List<Object>) e.getKey()).clear();
                ((List<Object>) e.getKey()).addAll(e.getValue());
            }
        }
    }
}
