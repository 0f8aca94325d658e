/*
 * Stand-in for io.realm.RealmObject of Realm Java, whose served AAR holds only Android-ABI native
 * code: the base class of the stored entities.
 */
package io.realm;

public abstract class RealmObject {
}
