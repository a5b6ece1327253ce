/*
 * Stand-in for Realm (in-memory, not the real library); written from this app's calls.
 * The result of a query: a list of the matching stored objects as they were when it ran.
 */
package io.realm;

import io.reactivex.Flowable;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sortOrder;
    private final List<E> rows;

    RealmResults(RealmQuery<E> query, String sortField, Sort sortOrder) {
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        this.rows = query.evaluate();
        if (sortField != null && !rows.isEmpty()) {
            final Field f = RealmStore.field(rows.get(0).getClass(), sortField);
            Comparator<E> byField = new Comparator<E>() {
                @Override
                @SuppressWarnings("unchecked")
                public int compare(E a, E b) {
                    Comparable<Object> x = (Comparable<Object>) RealmStore.get(f, a);
                    Object y = RealmStore.get(f, b);
                    if (x == null || y == null) return x == null ? (y == null ? 0 : -1) : 1;
                    return x.compareTo(y);
                }
            };
            Collections.sort(rows, sortOrder == Sort.DESCENDING ? Collections.reverseOrder(byField) : byField);
        }
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** The same query run again, sorted by fieldName (nulls first in ascending order). */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(query, fieldName, sortOrder);
    }

    /** Emits these results now and fresh results after each committed transaction. */
    public Flowable<RealmResults<E>> asFlowable() {
        return RealmStore.onCommits(this, () -> new RealmResults<>(query, sortField, sortOrder));
    }
}
