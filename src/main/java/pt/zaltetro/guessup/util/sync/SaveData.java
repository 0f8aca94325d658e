package pt.zaltetro.guessup.util.sync;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser;
import pt.zaltetro.guessup.entities.user.User;

/** What the cloud save holds: the user (the local player until one is set or read), the decks played and bought, the packs bought and the custom decks. */
public class SaveData {

    User user = Realm.getDefaultInstance().where(User.class).findFirst();
    List<Integer> levelsPlayed = new ArrayList<>();
    List<Integer> levelsBought = new ArrayList<>();
    List<String> packsBought = new ArrayList<>();
    List<SubCategoryUser> subCategoryUsers = new ArrayList<>();

    public void setUser(User user) {
        this.user = user;
    }

    public void clearSubCategoryBuys() {
        levelsBought.clear();
    }

    public void addSubCategoryBuy(Integer deckId) {
        levelsBought.add(deckId);
    }

    public void clearSubCategoryUsers() {
        subCategoryUsers.clear();
    }

    public void addSubCategoryUser(SubCategoryUser subCategoryUser) {
        subCategoryUsers.add(subCategoryUser);
    }

    public void addDeck(SubCategoryUser subCategoryUser) {
        subCategoryUsers.add(subCategoryUser);
    }

    /** Drops the custom deck with this id. */
    public void removeDeck(int id) {
        subCategoryUsers.removeIf(deck -> deck.getId() == id);
    }

    public void addPlayedDeck(Integer deckId) {
        levelsPlayed.add(deckId);
    }
}
