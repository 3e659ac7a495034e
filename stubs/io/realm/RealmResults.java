package io.realm;

import java.util.*;

/**
 * Stand-in for the database library's result list (the database can't run here): the results a
 * query of the in-memory RealmHelper gives, in order.
 */
public class RealmResults<E> extends ArrayList<E> {

    public RealmResults() {
    }

    public RealmResults(Collection<? extends E> items) {
        super(items);
    }

    /** The last result, or null when there is none. */
    public E last() {
        // An empty list gives null in this stub, unlike Realm, which throws
        // IndexOutOfBoundsException from last() on empty results.
        return isEmpty() ? null : get(size() - 1);
    }
}
