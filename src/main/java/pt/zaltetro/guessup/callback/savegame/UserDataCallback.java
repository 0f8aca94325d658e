/*
 * Callback for a cloud-save load: a single call carries the user, played and bought level ids,
 * bought pack ids and per-deck user records.
 */
package pt.zaltetro.guessup.callback.savegame;

import java.util.List;

import pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser;
import pt.zaltetro.guessup.entities.user.User;

/** Receives what the cloud save holds. */
public interface UserDataCallback {

    void onDataLoaded(User user, List<Integer> levelsPlayed, List<Integer> levelsBought, List<String> packsBought,
            List<SubCategoryUser> subCategoriesUsers);
}
