/*
 * Stand-in for io.realm.RealmQuery of Realm Java, whose served AAR holds only Android-ABI native
 * code: filters a snapshot of one class's stored objects by field values.
 */
package io.realm;

import java.util.List;

public class RealmQuery<E> {

    private final List<Object> objects;

    RealmQuery(List<Object> objects) {
        this.objects = objects;
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        objects.removeIf(object -> !Realm.matches(object, field, value));
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        for (Object object : objects) {
            results.add((E) object);
        }
        return results;
    }

    @SuppressWarnings("unchecked")
    public E findFirst() {
        return objects.isEmpty() ? null : (E) objects.get(0);
    }
}
