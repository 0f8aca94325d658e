/*
 * Stand-in for io.realm.RealmResults of Realm Java, whose served AAR holds only Android-ABI native
 * code: the objects a query found, as a list.
 */
package io.realm;

import java.util.ArrayList;

public class RealmResults<E> extends ArrayList<E> {

    /** Removes the found objects from the store. */
    public boolean deleteAllFromRealm() {
        for (E object : this) {
            Realm.remove(object);
        }
        boolean removed = !isEmpty();
        clear();
        return removed;
    }
}
