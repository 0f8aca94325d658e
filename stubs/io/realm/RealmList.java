/*
 * Stand-in for io.realm.RealmList of Realm Java, whose served AAR holds only Android-ABI native
 * code: an entity's list of other entities, held in memory.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }
}
