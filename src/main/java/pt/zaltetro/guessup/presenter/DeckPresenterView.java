/*
 * Serves the deck detail screen from the default Realm: a store deck with its words in the app
 * language, a custom deck, the unfinished team game and the player. It also writes favorites, coin
 * changes and deck buys, then tells the view. loadDeck keeps the deck id that spendCoins later
 * records as bought, so loadDeck must run first. The static collection and translation helpers are
 * also used by DeckGameModel and PresenterView.
 */
package pt.zaltetro.guessup.presenter;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import pt.zaltetro.guessup.App;
import pt.zaltetro.guessup.entities.favorite_subcategory.FavoriteSubCategory;
import pt.zaltetro.guessup.entities.subcategory.SubCategory;
import pt.zaltetro.guessup.entities.subcategory.SubCategoryCollection;
import pt.zaltetro.guessup.entities.subcategory.SubCategoryWordCollection;
import pt.zaltetro.guessup.entities.subcategory_buy.SubCategoryBuy;
import pt.zaltetro.guessup.entities.subcategory_translation.SubCategoryTranslation;
import pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser;
import pt.zaltetro.guessup.entities.team.Team;
import pt.zaltetro.guessup.entities.team_game.TeamGame;
import pt.zaltetro.guessup.entities.team_game.TeamGameCollection;
import pt.zaltetro.guessup.entities.user.User;
import pt.zaltetro.guessup.entities.word.Word;
import pt.zaltetro.guessup.presenter.factory.BasePresenter;
import pt.zaltetro.guessup.util.locale.LocaleUtils;
import pt.zaltetro.guessup.view.DeckView2;

/** Reads a deck, the player and the team game from the store, and keeps favorites and coins there. */
public class DeckPresenterView extends BasePresenter<DeckView2> {

    /**
     * Set by loadDeck even when the deck is not found; stays 0 until loadDeck runs.
     */
    private int deckId;

    /** Shows the store deck id in the game's language, with its favorite and buy records. */
    public void loadDeck(int id) {
        deckId = id;
        Realm realm = Realm.getDefaultInstance();
        SubCategory subCategory = realm.where(SubCategory.class).equalTo("id", id).findFirst();
        if (subCategory == null || view == null) {
            return;
        }
        view.showDeck(collection(realm, subCategory, LocaleUtils.getLanguage(App.getContext())));
    }

    /** The deck with the translation and words of language, else the first translation and all words. */
    static SubCategoryWordCollection collection(Realm realm, SubCategory subCategory, String language) {
        SubCategoryWordCollection collection = new SubCategoryWordCollection();
        collection.subCategory = subCategory;
        collection.subCategoryTranslations = translation(subCategory.getSubcategory_translations(), language);
        collection.words = new ArrayList<>();
        // A deck without a word list is treated as having none, so the loop and the fallback still
        // run.
        List<Word> words = subCategory.getWords() == null ? new ArrayList<>() : subCategory.getWords();
        for (Word word : words) {
            if (language.equals(word.getLocale())) {
                collection.words.add(word);
            }
        }
        // Fallback: with words only in en and pt and language fr, no word matches, so the game
        // gets every word rather than an empty deck.
        if (collection.words.isEmpty()) {
            collection.words.addAll(words);
        }
        collection.subCategoryFavorite = realm.where(FavoriteSubCategory.class)
                .equalTo("subcategory_id", subCategory.getId()).findFirst();
        collection.subCategoryBuy = realm.where(SubCategoryBuy.class)
                .equalTo("subcategory_id", subCategory.getId()).findFirst();
        return collection;
    }

    /** The translation in language (the last one, when several are), else the first; null when there is none. */
    static SubCategoryTranslation translation(List<SubCategoryTranslation> translations, String language) {
        SubCategoryTranslation chosen = null;
        if (translations != null) {
            for (SubCategoryTranslation translation : translations) {
                // language must not be null, since equals is called on it; a translation with a
                // null locale just never matches.
                if (language.equals(translation.getLocale())) {
                    // No break: with two pt translations and language pt, the second one is kept.
                    chosen = translation;
                }
            }
            // With no match, e.g. translations en and es for language fr, the first (en) is used;
            // an empty or null list returns null.
            if (chosen == null && !translations.isEmpty()) {
                chosen = translations.get(0);
            }
        }
        return chosen;
    }

    public void loadCustomDeck(int id) {
        SubCategoryUser subCategoryUser = Realm.getDefaultInstance().where(SubCategoryUser.class).equalTo("id", id).findFirst();
        if (subCategoryUser != null && view != null) {
            view.showCustomDeck(subCategoryUser);
        }
    }

    /** Shows the team game not finished yet, with the team that plays this round. */
    public void loadTeamGame() {
        Realm realm = Realm.getDefaultInstance();
        for (TeamGame teamGame : realm.where(TeamGame.class).findAll()) {
            // A null finish counts as unfinished; games are taken in the store's order.
            if (!Boolean.TRUE.equals(teamGame.getFinish())) {
                TeamGameCollection collection = new TeamGameCollection();
                collection.teamGame = teamGame;
                // The team is null if no stored team has the game's team id.
                collection.team = realm.where(Team.class).equalTo("id", teamGame.getTeam_id()).findFirst();
                if (view != null) {
                    view.showTeamGame(collection);
                }
                // Stops at the first open game; with none, the view is not called.
                return;
            }
        }
    }

    public void loadUser() {
        User user = user();
        if (view != null) {
            view.showUser(user);
        }
    }

    /** Adds the coins a video earned. */
    public void addCoins(int amount) {
        User user = changeCoins(amount);
        if (view != null) {
            view.onCoinsUpdated(user);
        }
    }

    /** Takes the price of the deck of loadDeck, just unlocked, and stores it as bought. */
    public void spendCoins(int price) {
        // The price goes through changeCoins as a negative amount: price 50 adds -50.
        User user = changeCoins(-price);
        // Records the buy for the deck id kept by loadDeck in its own transaction, after the coin
        // change.
        Realm.getDefaultInstance().executeTransaction(realm -> storeBuy(realm, deckId));
        SubCategoryCollection collection = new SubCategoryCollection();
        // The view gets every stored buy, including earlier ones.
        collection.subCategoryBuys = Realm.getDefaultInstance().where(SubCategoryBuy.class).findAll();
        if (view != null) {
            view.onCoinsUpdated(user);
            view.onDeckBought(user, collection);
        }
    }

    private User changeCoins(int amount) {
        return changeUser(user -> user.setCoins(user.getCoins() + amount));
    }

    public void addFavorite(int id) {
        Realm.getDefaultInstance().executeTransaction(realm -> {
            // One favorite per deck: a second call finds the record and adds nothing, yet
            // onFavoriteAdded still runs.
            if (realm.where(FavoriteSubCategory.class).equalTo("subcategory_id", id).findFirst() == null) {
                FavoriteSubCategory favorite = new FavoriteSubCategory();
                favorite.setId(nextId(realm, FavoriteSubCategory.class, FavoriteSubCategory::getId));
                favorite.setSubcategory_id(id);
                realm.copyToRealmOrUpdate(favorite);
            }
        });
        if (view != null) {
            view.onFavoriteAdded();
        }
    }

    public void removeFavorite(int id) {
        // Deletes every favorite record for the deck, so duplicates go too; the view is told even
        // when none existed.
        Realm.getDefaultInstance().executeTransaction(realm ->
                realm.where(FavoriteSubCategory.class).equalTo("subcategory_id", id).findAll().deleteAllFromRealm());
        if (view != null) {
            view.onFavoriteRemoved();
        }
    }
}
