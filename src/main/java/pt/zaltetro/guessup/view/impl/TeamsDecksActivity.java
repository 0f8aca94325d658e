/*
 * Lets the user pick one or more decks for a team game, then turns the picked decks into per-team
 * game rows and hands them to the presenter. onCreate wires the views and the grid adapter, and
 * onResume asks the presenter for the standard decks whenever the grid is empty. The presenter
 * answers through showSubCategories, which builds and sorts the standard deck items and then
 * requests the user's own decks. showUserSubCategories appends those decks after the standard ones
 * and recomputes the grid margins. Taps on grid items toggle membership in selectedItems, and the
 * start button expands that selection against the teams passed in the launching intent.
 */
package pt.zaltetro.guessup.view.impl;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.databinding.ActivityTeamsDecksBinding;
import pt.zaltetro.guessup.injection.component.AppComponent;
import pt.zaltetro.guessup.injection.component.DaggerTeamsDecksComponent;
import pt.zaltetro.guessup.injection.module.TeamsDecksModule;
import pt.zaltetro.guessup.entities.favorite_subcategory.FavoriteSubCategory;
import pt.zaltetro.guessup.entities.subcategory.SubCategory;
import pt.zaltetro.guessup.entities.subcategory.SubCategoryCollection;
import pt.zaltetro.guessup.entities.subcategory_buy.SubCategoryBuy;
import pt.zaltetro.guessup.entities.subcategory_translation.SubCategoryTranslation;
import pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser;
import pt.zaltetro.guessup.entities.team.Team;
import pt.zaltetro.guessup.entities.team_game.TeamGame;
import pt.zaltetro.guessup.items.SubCategoryItem;
import pt.zaltetro.guessup.items.UserSubCategoryItem;
import pt.zaltetro.guessup.presenter.TeamsDecksPresenter;
import pt.zaltetro.guessup.presenter.factory.Presenter;
import pt.zaltetro.guessup.util.color.ColorUtils;
import pt.zaltetro.guessup.util.date.DateUtil;
import pt.zaltetro.guessup.view.TeamsDecksView;

public final class TeamsDecksActivity extends BaseMvpActivity<TeamsDecksPresenter, TeamsDecksView> implements TeamsDecksView {

    /**
     * Supplied by injectDependencies; returned through getPresenter, and the rest of the class
     * talks to it as basePresenter.
     */
    @Inject
    Presenter<TeamsDecksPresenter> presenter;

    private ActivityTeamsDecksBinding binding;
    private FastItemAdapter adapter;
    /**
     * Every item shown in the grid: sorted standard decks first, then sorted user decks; it is
     * what gets handed to adapter.set.
     */
    private List<IItem> deckItems;
    /**
     * Decks in the order they were tapped; this order becomes the round numbering when the game
     * rows are built.
     */
    private List<IItem> selectedItems;
    /**
     * Teams unwrapped from the intent; their list order sets each team's colour index.
     */
    private List<Team> teams;
    /**
     * Shared by the back and start buttons, so one tap on either blocks both for one second.
     */
    private long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_teams_decks);

        // initViews must run first because the listeners and the adapter callback use the lists it
        // creates; setupAdapter must run before onResume, which reads the adapter's item count.
        initViews();
        setListeners();
        setupAdapter();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void injectDependencies(AppComponent appComponent) {
        DaggerTeamsDecksComponent.builder().appComponent(appComponent).teamsDecksModule(new TeamsDecksModule()).build().inject(this);
    }

    @Override
    protected Presenter<TeamsDecksPresenter> getPresenter() {
        return presenter;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Decks load only while the grid is empty, so returning to this screen keeps the current
        // selection instead of rebuilding every item as unselected.
        if (adapter.getItemCount() == 0) {
            if (basePresenter != null) {
                basePresenter.loadSubCategories();
            }
        }
    }

    /**
     * Initialize views.
     */
    private void initViews() {
        selectedItems = new ArrayList<>();
        deckItems = new ArrayList<>();
        // May yield null when the extra is missing; the start button checks for this and shows a
        // message.
        teams = Parcels.unwrap(getIntent().getParcelableExtra("teams"));

        // Starts at a count of zero, which uses the plural title string.
        binding.titleText.setText(String.format(getResources().getString(R.string.teams_activity_deck_title), selectedItems.size()));

        binding.startButtonLayout.buttonText.setText(getResources().getString(R.string.teams_activity_deck_start));

        // Half alpha marks that nothing is selected yet; the button stays clickable and explains
        // with a toast.
        binding.startButton.setAlpha((float) 0.5);
    }

    /**
     * Set views listeners.
     */
    private void setListeners() {
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores any tap within 1000 ms of the last accepted tap, to avoid double
                // navigation.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                finish();
            }
        });

        binding.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                if (teams == null) {
                    Toast.makeText(
                            TeamsDecksActivity.this,
                            getResources().getString(R.string.teams_fragment_empty_message),
                            Toast.LENGTH_SHORT
                    ).show();
                    return;
                }

                if (selectedItems == null) {
                    Toast.makeText(
                            TeamsDecksActivity.this,
                            getResources().getString(R.string.teams_activity_deck_message),
                            Toast.LENGTH_SHORT
                    ).show();
                    return;
                }

                // Nothing selected falls through to the toast in the else branch.
                if (selectedItems.size() > 0) {
                    List<TeamGame> teamGames = new ArrayList<>();

                    // Produces one row per deck per team, deck-major. For example, 2 decks and 3
                    // teams give 6 rows with rounds 1,1,1,2,2,2 and team indexes 0,1,2 repeated.
                    for (int i = 0; i < selectedItems.size(); i++) {
                        for (int j = 0; j < teams.size(); j++) {
                            TeamGame teamGame = new TeamGame();

                            teamGame.setFinish(false);
                            teamGame.setCorrect(0);
                            teamGame.setIncorrect(0);
                            // Rounds are 1-based and follow tap order, not grid order.
                            teamGame.setRound(i + 1);
                            teamGame.setTeam_id(teams.get(j).getId());

                            // The colour is picked from the team's position in the list, so the
                            // same team keeps the same colour in every round.
                            teamGame.setColor(ColorUtils.getHexColor(TeamsDecksActivity.this, ColorUtils.getTeamColor(j)));

                            // Exactly one of the two ids is set; the other is -1, which separates
                            // standard decks from user-made ones.
                            if (selectedItems.get(i) instanceof SubCategoryItem) {
                                teamGame.setSubcategory_id(((SubCategoryItem) selectedItems.get(i)).subCategory.getId());
                                teamGame.setSubcategory_user_id(-1);
                            } else {
                                teamGame.setSubcategory_id(-1);
                                teamGame.setSubcategory_user_id(((UserSubCategoryItem) selectedItems.get(i)).subCategoryUser.getId());
                            }

                            teamGames.add(teamGame);
                        }
                    }

                    if (basePresenter != null) {
                        basePresenter.saveTeamGames(teamGames);
                    }
                } else {
                    Toast.makeText(
                            TeamsDecksActivity.this,
                            getResources().getString(R.string.teams_activity_deck_message),
                            Toast.LENGTH_SHORT
                    ).show();
                }
            }
        });
    }

    /**
     * Set up the deck grid adapter.
     */
    private void setupAdapter() {
        adapter = new FastItemAdapter();

        // Toggles a deck on every tap. Items that are not SubCategoryItem are cast to
        // UserSubCategoryItem, the only other kind this activity places in the grid.
        adapter.withOnClickListener(new OnClickListener<IItem>() {
            @Override
            public boolean onClick(View view, IAdapter adapter, IItem category, int position) {
                if (category instanceof SubCategoryItem) {
                    SubCategoryItem item = (SubCategoryItem) category;

                    // The item's own flag and membership in selectedItems change together, so the
                    // two stay in step.
                    item.selected = !item.selected;

                    if (item.selected) {
                        selectedItems.add(item);
                    } else {
                        selectedItems.remove(item);
                    }
                } else {
                    UserSubCategoryItem item = (UserSubCategoryItem) category;

                    item.selected = !item.selected;

                    if (item.selected) {
                        selectedItems.add(item);
                    } else {
                        selectedItems.remove(item);
                    }
                }

                // Redraws only the tapped cell so its selected look updates.
                TeamsDecksActivity.this.adapter.notifyAdapterItemChanged(position);

                binding.startButton.setAlpha(selectedItems.size() > 0 ? 1 : (float) 0.5);

                // Exactly one selected deck uses the singular title string; zero and two or more
                // use the plural one.
                if (selectedItems.size() == 1) {
                    binding.titleText.setText(String.format(
                            getResources().getString(R.string.teams_activity_deck_title_single),
                            selectedItems.size()
                    ));
                } else {
                    binding.titleText.setText(String.format(
                            getResources().getString(R.string.teams_activity_deck_title),
                            selectedItems.size()
                    ));
                }

                // Returns false, so FastAdapter does not treat the click as consumed.
                return false;
            }
        });

        // Four columns; the margin loops below depend on this count through index % 4.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void openDeckView() {
        // The "team" extra marks the launch as coming from the team flow.
        Intent intent = new Intent(TeamsDecksActivity.this, DeckViewActivity.class);
        intent.putExtra("team", true);
        startActivity(intent);
    }

    @Override
    public void showSubCategories(final SubCategoryCollection subCategories) {
        // Cleared first so a repeated load replaces the items instead of duplicating them.
        deckItems.clear();

        for (SubCategory subCategory : subCategories.subCategories) {
            FavoriteSubCategory favorite = null;

            // Favourite, translation and purchase are each matched by subcategory id. The first
            // match wins, and no match leaves null.
            for (FavoriteSubCategory fav : subCategories.subCategoriesFavorites) {
                if (subCategory.getId() == fav.getSubcategory_id()) {
                    favorite = fav;
                    break;
                }
            }

            SubCategoryTranslation translation = null;

            for (SubCategoryTranslation _translation : subCategories.subCategoriesTranslations) {
                if (subCategory.getId() == _translation.getSubcategory_id()) {
                    translation = _translation;
                    break;
                }
            }

            SubCategoryBuy subCategoryBuy = null;

            for (SubCategoryBuy _subCategoryBuy : subCategories.subCategoryBuys) {
                if (subCategory.getId() == _subCategoryBuy.getSubcategory_id()) {
                    subCategoryBuy = _subCategoryBuy;
                    break;
                }
            }

            // A deck created within the last 30 days is marked new. An older deck is marked
            // updated only when its word update date exists and falls within 30 days. For example,
            // created 45 days ago and updated 10 days ago gives new=false, updated=true; created 5
            // days ago gives new=true, updated=false.
            if (DateUtil.getDaysSince(subCategory.getCreated_at()) > 30L) {
                if (subCategory.getUpdated_words() != null) {
                    if (DateUtil.getDaysSince(subCategory.getUpdated_words()) > 30L) {
                        deckItems.add(
                                createSubCategoryItem(
                                        subCategory,
                                        translation,
                                        favorite,
                                        subCategoryBuy,
                                        ColorUtils.getHexColor(TeamsDecksActivity.this, R.color.very_light_blue),
                                        false,
                                        false
                                )
                        );
                    } else {
                        deckItems.add(
                                createSubCategoryItem(
                                        subCategory,
                                        translation,
                                        favorite,
                                        subCategoryBuy,
                                        ColorUtils.getHexColor(TeamsDecksActivity.this, R.color.very_light_blue),
                                        false,
                                        true
                                )
                        );
                    }
                } else {
                    deckItems.add(
                            createSubCategoryItem(
                                    subCategory,
                                    translation,
                                    favorite,
                                    subCategoryBuy,
                                    ColorUtils.getHexColor(TeamsDecksActivity.this, R.color.very_light_blue),
                                    false,
                                    false
                            )
                    );
                }
            } else {
                deckItems.add(
                        createSubCategoryItem(
                                subCategory,
                                translation,
                                favorite,
                                subCategoryBuy,
                                ColorUtils.getHexColor(TeamsDecksActivity.this, R.color.very_light_blue),
                                true,
                                false
                        )
                );
            }
        }

        // At this point deckItems holds only SubCategoryItems, because it was cleared above and
        // filled only with them, so the casts hold. Names compare ignoring case; a deck without a
        // translation shows no name and sorts as an empty one.
        Collections.sort(deckItems, new Comparator() {
            public int compare(Object a, Object b) {
                return compareItems((IItem) a, (IItem) b);
            }

            public int compareItems(IItem a, IItem b) {
                SubCategoryTranslation first = ((SubCategoryItem) a).translation, second = ((SubCategoryItem) b).translation;
                return (first == null ? "" : first.realmGet$name()).compareToIgnoreCase(second == null ? "" : second.realmGet$name());
            }
        });

        // Adds outer padding to the grid edges: column 0 gets a left margin, column 3 gets a right
        // margin, and the two middle columns get none. Index 5 is column 1 and index 7 is column
        // 3.
        for (int index  = 0; index < deckItems.size(); index++) {
            SubCategoryItem subCategoryItem = (SubCategoryItem) deckItems.get(index);

            int left = 0;
            int right = 0;

            switch (index % 4) {
                case 0:
                    left = (int) getResources().getDimension(R.dimen._5sdp);
                    break;
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    right = (int) getResources().getDimension(R.dimen._5sdp);
                    break;
            }

            subCategoryItem.marginLeft = left;
            subCategoryItem.marginRight = right;
        }

        // Shows the standard decks right away, before the user decks arrive.
        adapter.set(deckItems);

        // Chains the second load so that user decks always follow the standard ones in deckItems.
        if (basePresenter != null) {
            basePresenter.loadUserSubCategories();
        }
    }

    @Override
    public void showUserSubCategories(final List<SubCategoryUser> userSubCategories) {
        // Sorted on their own by name, ignoring case, so the user decks form a block after the
        // standard decks rather than mixing with them.
        List<IItem> adds = new ArrayList<>();

        for (SubCategoryUser userSubCategory : userSubCategories) {
            adds.add(createUserSubCategoryItem(userSubCategory, ColorUtils.getHexColor(TeamsDecksActivity.this, R.color.very_light_blue)));
        }

        Collections.sort(adds, new Comparator() {
            public int compare(Object a, Object b) {
                return compareItems((IItem) a, (IItem) b);
            }

            public int compareItems(IItem a, IItem b) {
                return ((UserSubCategoryItem) a).subCategoryUser.realmGet$name()
                        .compareToIgnoreCase(((UserSubCategoryItem) b).subCategoryUser.realmGet$name());
            }
        });

        // Appended, so this relies on deckItems already holding the standard decks from
        // showSubCategories.
        deckItems.addAll(adds);

        // Margins are recomputed over the whole list because the user decks carry on the column
        // count. With 6 standard decks, the first user deck sits at index 6, column 2, with no
        // margin.
        for (int index  = 0; index < deckItems.size(); index++) {
            int left = 0;
            int right = 0;

            switch (index % 4) {
                case 0:
                    left = (int) getResources().getDimension(R.dimen._5sdp);
                    break;
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    right = (int) getResources().getDimension(R.dimen._5sdp);
                    break;
            }

            if (deckItems.get(index) instanceof SubCategoryItem) {
                ((SubCategoryItem) deckItems.get(index)).marginLeft = left;
                ((SubCategoryItem) deckItems.get(index)).marginRight = right;
            } else {
                ((UserSubCategoryItem) deckItems.get(index)).marginLeft = left;
                ((UserSubCategoryItem) deckItems.get(index)).marginRight = right;
            }
        }

        // Replaces the adapter contents with the combined list.
        adapter.set(deckItems);
    }

    /**
     * Every new item starts unselected, matching the empty selectedItems after a reload.
     */
    private SubCategoryItem createSubCategoryItem(SubCategory subCategory,
                                                  SubCategoryTranslation subCategoryTranslation,
                                                  FavoriteSubCategory favoriteSubCategory,
                                                  SubCategoryBuy subCategoryBuy,
                                                  String color, boolean isNew, boolean isUpdated) {
        SubCategoryItem item = new SubCategoryItem();
        return item.withSubCategory(subCategory)
                .withTranslation(subCategoryTranslation)
                .withFavorite(favoriteSubCategory)
                .withBuy(subCategoryBuy)
                .withColor(color)
                .withSelected(false)
                .withNew(isNew)
                .withUpdated(isUpdated);
    }

    /**
     * User decks get only a colour and an unselected state; they carry no translation, favourite,
     * purchase or new/updated flags.
     */
    private UserSubCategoryItem createUserSubCategoryItem(SubCategoryUser subCategoryUser, String color) {
        UserSubCategoryItem item = new UserSubCategoryItem();
        return item.withSubCategoryUser(subCategoryUser)
                .withColor(color)
                .withSelected(false);
    }

}
