/*
 * Stand-in for Realm (in-memory, not the real library); written from this app's calls.
 * A query over the stored objects of one model class, run against the store when a find, count
 * or max is called.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmModel> {

    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        fields.add(RealmStore.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    // The stored objects that match every condition, in insertion order.
    List<E> evaluate() {
        List<E> matches = new ArrayList<>();
        for (E o : RealmStore.rows(clazz)) {
            boolean ok = true;
            for (int i = 0; i < fields.size() && ok; i++) ok = RealmStore.valueEquals(RealmStore.get(fields.get(i), o), values.get(i));
            if (ok) matches.add(o);
        }
        return matches;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, null, null);
    }

    /** The stand-in has no background query: the results hold the matches at once. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public E findFirst() {
        List<E> matches = evaluate();
        return matches.isEmpty() ? null : matches.get(0);
    }

    public E findFirstAsync() {
        return findFirst();
    }

    public long count() {
        return evaluate().size();
    }

    /** The largest value of a numeric field among the matches (Long or Double), or null if none. */
    public Number max(String fieldName) {
        Field f = RealmStore.field(clazz, fieldName);
        Number max = null;
        for (E o : evaluate()) {
            Number n = (Number) RealmStore.get(f, o);
            if (n != null && (max == null || n.doubleValue() > max.doubleValue())) max = n;
        }
        if (max == null) return null;
        if (max instanceof Double || max instanceof Float) return max.doubleValue();
        return max.longValue();
    }
}
