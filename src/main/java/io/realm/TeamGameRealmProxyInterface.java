/*
 * Declares one getter and one setter per stored field of a team's game record, which Realm's proxy
 * implements.
 */
package io.realm;

/** The Realm proxy interface of TeamGame: its fields' accessors, which a Realm proxy overrides. */
public interface TeamGameRealmProxyInterface {
    String realmGet$color();
    Integer realmGet$correct();
    /**
     * finish is a boxed Boolean and the counts are boxed Integer, so each may be null and needs a
     * check before unboxing.
     */
    Boolean realmGet$finish();
    int realmGet$id();
    Integer realmGet$incorrect();
    Integer realmGet$round();
    Integer realmGet$subcategory_id();
    Integer realmGet$subcategory_user_id();
    Integer realmGet$team_id();
    void realmSet$color(String color);
    void realmSet$correct(Integer correct);
    void realmSet$finish(Boolean finish);
    void realmSet$id(int id);
    void realmSet$incorrect(Integer incorrect);
    void realmSet$round(Integer round);
    void realmSet$subcategory_id(Integer subcategory_id);
    void realmSet$subcategory_user_id(Integer subcategory_user_id);
    void realmSet$team_id(Integer team_id);
}
