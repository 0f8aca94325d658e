/*
 * Declares one getter and one setter per stored field of a user-made deck, which Realm's proxy
 * implements; name, description, color, cover and words are the ones the custom deck editor fills
 * in.
 */
package io.realm;

import pt.zaltetro.guessup.entities.word_user.WordUser;

/** The Realm proxy interface of SubCategoryUser: its fields' accessors, which a Realm proxy overrides. */
public interface SubCategoryUserRealmProxyInterface {
    String realmGet$color();
    String realmGet$cover();
    boolean realmGet$created();
    String realmGet$description();
    int realmGet$id();
    String realmGet$locale();
    String realmGet$name();
    boolean realmGet$sync();
    Integer realmGet$user_id();
    /**
     * Unlike the raw lists of the other models, words is typed, so its elements read as WordUser
     * without a cast.
     */
    RealmList<WordUser> realmGet$words();
    void realmSet$color(String color);
    void realmSet$cover(String cover);
    void realmSet$created(boolean created);
    void realmSet$description(String description);
    void realmSet$id(int id);
    void realmSet$locale(String locale);
    void realmSet$name(String name);
    void realmSet$sync(boolean sync);
    void realmSet$user_id(Integer user_id);
    void realmSet$words(RealmList<WordUser> words);
}
