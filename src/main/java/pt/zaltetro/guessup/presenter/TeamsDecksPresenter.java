package pt.zaltetro.guessup.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import pt.zaltetro.guessup.entities.favorite_subcategory.FavoriteSubCategory;
import pt.zaltetro.guessup.entities.subcategory.SubCategory;
import pt.zaltetro.guessup.entities.subcategory.SubCategoryCollection;
import pt.zaltetro.guessup.entities.subcategory_buy.SubCategoryBuy;
import pt.zaltetro.guessup.entities.subcategory_translation.SubCategoryTranslation;
import pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser;
import pt.zaltetro.guessup.entities.team_game.TeamGame;
import pt.zaltetro.guessup.presenter.factory.BasePresenter;
import pt.zaltetro.guessup.util.locale.LocaleUtils;
import pt.zaltetro.guessup.view.TeamsDecksView;

/** Lists the decks to pick for a team game and stores the game's rounds. */
public class TeamsDecksPresenter extends BasePresenter<TeamsDecksView> {

    private final Context context;

    public TeamsDecksPresenter(Context context) {
        this.context = context;
    }

    /** The stored decks, each with its name in the game's language (else its first one). */
    public void loadSubCategories() {
        Realm realm = Realm.getDefaultInstance();
        String language = LocaleUtils.getLanguage(context);
        SubCategoryCollection collection = new SubCategoryCollection();
        collection.subCategories = realm.where(SubCategory.class).findAll();
        collection.subCategoriesTranslations = new ArrayList<>();
        for (SubCategory subCategory : collection.subCategories) {
            List<SubCategoryTranslation> translations = subCategory.getSubcategory_translations();
            SubCategoryTranslation chosen = translations == null || translations.isEmpty() ? null : translations.get(0);
            for (int i = 0; translations != null && i < translations.size(); i++) {
                if (language.equals(translations.get(i).getLocale())) {
                    chosen = translations.get(i);
                    break;
                }
            }
            if (chosen != null) {
                collection.subCategoriesTranslations.add(chosen);
            }
        }
        collection.subCategoriesFavorites = realm.where(FavoriteSubCategory.class).findAll();
        collection.subCategoryBuys = realm.where(SubCategoryBuy.class).findAll();
        if (view != null) {
            view.showSubCategories(collection);
        }
    }

    public void loadUserSubCategories() {
        if (view != null) {
            view.showUserSubCategories(Realm.getDefaultInstance().where(SubCategoryUser.class).findAll());
        }
    }

    /**
     * Replaces the stored rounds with these, numbered 1, 2, ... in play order (round by round,
     * team by team): the unfinished one with the lowest id is the one to play next, and the result
     * screen stores its score (correct, incorrect, finish) on that row.
     */
    public void saveTeamGames(List<TeamGame> teamGames) {
        Realm.getDefaultInstance().executeTransaction(realm -> {
            realm.delete(TeamGame.class);
            int id = 1;
            for (TeamGame teamGame : teamGames) {
                teamGame.setId(id++);
                realm.copyToRealmOrUpdate(teamGame);
            }
        });
        if (view != null) {
            view.openDeckView();
        }
    }
}
