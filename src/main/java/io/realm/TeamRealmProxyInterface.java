package io.realm;

/** The Realm proxy interface of Team: its fields' accessors, which a Realm proxy overrides. */
public interface TeamRealmProxyInterface {
    String realmGet$icon();
    int realmGet$id();
    String realmGet$name();
    void realmSet$icon(String icon);
    void realmSet$id(int id);
    void realmSet$name(String name);
}
