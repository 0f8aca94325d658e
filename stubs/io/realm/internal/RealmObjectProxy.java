/*
 * Stand-in for io.realm.internal.RealmObjectProxy of Realm Java, whose served AAR holds only
 * Android-ABI native code: the interface of Realm's managed proxies. This stand-in makes none.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
