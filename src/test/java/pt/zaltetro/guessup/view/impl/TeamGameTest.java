/*
 * Plays a team game through TeamsDecksActivity, the leaderboard and the podium, with each round
 * stored as a TeamGame row in the default Realm. storeDecks clears Realm and stores three decks
 * with English names. pickDecks stores the teams, taps the grid cells mapped from deck ids and
 * presses start, which writes one row per team per round. saveRound then sets a row's correct
 * count and finish flag. rows, leaderboard and place read results back as short strings, so tests
 * can compare whole lists.
 */
package pt.zaltetro.guessup.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import pt.zaltetro.guessup.Hosting;
import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.entities.subcategory.SubCategory;
import pt.zaltetro.guessup.entities.subcategory_translation.SubCategoryTranslation;
import pt.zaltetro.guessup.entities.team.Team;
import pt.zaltetro.guessup.entities.team_game.TeamGame;
import pt.zaltetro.guessup.util.preferences.PreferenceUtils;

/** A team game through its own screens; the rounds' scores are stored as the result screen does. */
@RunWith(RobolectricTestRunner.class)
public class TeamGameTest {

    /**
     * The list is mutable so a test can add a third team before pickDecks stores the teams and
     * passes them on.
     */
    private final List<Team> teams = new ArrayList<>(Arrays.asList(new Team(1, "Lions", "teams_01tiger"), new Team(2, "Owls", "teams_02monkey")));

    @Before
    public void storeDecks() {
        Realm.getDefaultInstance().executeTransaction(realm -> {
            // deleteAll removes data left by a previous test, including teams and TeamGame rows,
            // before the three decks are stored.
            realm.deleteAll();
            realm.copyToRealmOrUpdate(deck(1, "Animals"));
            realm.copyToRealmOrUpdate(deck(2, "Movies"));
            realm.copyToRealmOrUpdate(deck(3, "Famous People"));
        });
    }

    @Test
    public void decksPickedInOrderBecomeTheRounds() {
        // The taps are 2, 1, 3, 1, so deck 1 is picked and then deselected. Decks 2 and 3 remain,
        // in tap order, as rounds 1 and 2, each played by team 1 and then team 2.
        Activity activity = pickDecks(2, 1, 3, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeckViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("team", false));
        // Each entry reads "id:r round t team d deck".
        assertEquals(List.of("1:r1 t1 d2", "2:r1 t2 d2", "3:r2 t1 d3", "4:r2 t2 d3"), rows());
    }

    @Test
    public void aCustomAndAStoredDeckPickedOnTheGridPlayTheirOwnRounds() {
        // A custom deck sits at grid position 0 and is reached by id 0. The taps 2, 0, 2, 1
        // deselect Movies and keep the custom deck and then Animals; the custom deck's rows carry
        // deck id -1.
        CustomDeckActivityTest.makeDeck("Board Games", "Games on a board", "Chess");
        Activity activity = pickDecks(2, 0, 2, 1);
        Hosting.runUntil(() -> false, 10);
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        View deselected = grid.findViewHolderForAdapterPosition(2).itemView, untouched = grid.findViewHolderForAdapterPosition(1).itemView;
        // The deselected cell's view and background alpha must match a cell that was never tapped.
        assertEquals(untouched.getAlpha() + " " + untouched.getBackground().getAlpha(), deselected.getAlpha() + " " + deselected.getBackground().getAlpha());
        assertEquals(List.of("1:r1 t1 d-1", "2:r1 t2 d-1", "3:r2 t1 d1", "4:r2 t2 d1"), rows());
        ActivityController<DeckViewActivity> deck = Robolectric.buildActivity(DeckViewActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        assertEquals("Board Games", text(deck.get().getWindow().getDecorView(), R.id.deckName));
        // Finishing both rows of round 1 and then resuming the deck screen must move it on to
        // round 2's deck.
        saveRound(1, 2);
        saveRound(2, 1);
        deck.pause().resume();
        assertEquals("Animals", text(deck.get().getWindow().getDecorView(), R.id.deckName));
    }

    @Test
    public void aDeckWithoutATranslationIsListedWithTheOthers() {
        // A deck with an empty translation list must still be counted: the three stored decks plus
        // this one give 4 items.
        SubCategory untranslated = deck(4, "Sports");
        untranslated.setSubcategory_translations(new RealmList<>());
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealmOrUpdate(untranslated));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamsDecksActivity.class).putExtra("teams", Parcels.wrap(teams));
        Activity activity = Robolectric.buildActivity(TeamsDecksActivity.class, intent).setup().get();
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void leaderboardSumsEachTeamsRounds() {
        // Three decks and two teams give rows 1 to 6, with odd ids for Lions and even ids for
        // Owls. After row 1 scores 3, three rounds are still left.
        pickDecks(1, 2, 3);
        saveRound(1, 3);
        assertEquals(List.of("Lions 3", "Owls 0", "3 rounds left"), leaderboard());
        saveRound(2, 5);
        saveRound(3, 4);
        saveRound(4, 1);
        // Lions score 3 + 4 = 7 from rows 1 and 3, and Owls 5 + 1 = 6 from rows 2 and 4. With
        // rounds 1 and 2 finished, one round is left.
        assertEquals(List.of("Lions 7", "Owls 6", "1 round left"), leaderboard());
    }

    @Test
    public void podiumOrdersTwoTeamsByWords() {
        // Lions score 2 + 1 = 3 from rows 1 and 3, and Owls 3 + 4 = 7 from rows 2 and 4. Owls take
        // first place and the third-place layout stays hidden.
        pickDecks(1, 2);
        saveRound(1, 2);
        saveRound(2, 3);
        saveRound(3, 1);
        saveRound(4, 4);
        Activity winner = podium();
        assertEquals("Owls 7 words 1st", place(winner, R.id.firstPlace));
        assertEquals("Lions 3 words 2nd", place(winner, R.id.secondPlace));
        assertEquals(View.GONE, winner.findViewById(R.id.thirdPlaceLayout).getVisibility());
    }

    @Test
    public void podiumShowsAThirdPlaceWithThreeTeamsAndSoundOff() {
        // Sound is turned off to cover the podium without the victory sound. One deck and three
        // teams give rows 1 to 3, one per team, so Foxes have 3, Owls 2 and Lions 1, and a count
        // of 1 reads "word".
        PreferenceUtils.putBoolean(RuntimeEnvironment.getApplication(), "PREF_SOUND", false);
        teams.add(new Team(3, "Foxes", "teams_03panda"));
        pickDecks(1);
        saveRound(1, 1);
        saveRound(2, 2);
        saveRound(3, 3);
        Activity winner = podium();
        assertEquals("Foxes 3 words 1st", place(winner, R.id.firstPlace));
        assertEquals("Owls 2 words 2nd", place(winner, R.id.secondPlace));
        assertEquals("Lions 1 word 3rd", place(winner, R.id.thirdPlace));
        assertEquals(View.VISIBLE, winner.findViewById(R.id.thirdPlaceLayout).getVisibility());
    }

    @Test
    public void rematchAndCloseGoWhereTheCodeSays() {
        pickDecks(1);
        Activity winner = podium();
        winner.findViewById(R.id.rematchButton).findViewById(R.id.buttonLayout).performClick();
        Intent rematch = shadowOf(winner).getNextStartedActivity();
        assertEquals(TeamsDecksActivity.class.getName(), rematch.getComponent().getClassName());
        // Rematch must return to the deck picker with exactly CLEAR_TOP and SINGLE_TOP set. The
        // wait after it spaces the next tap from the last one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, rematch.getFlags());
        Hosting.runUntil(() -> false, 20);
        winner.findViewById(R.id.closeButton).performClick();
        Intent close = shadowOf(winner).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), close.getComponent().getClassName());
        // Close must go home with position 0.
        assertEquals(0, close.getIntExtra("position", -1));
    }

    /** Stores the teams as the teams page does, taps the decks with these ids (a second tap deselects) and starts. */
    private Activity pickDecks(int... ids) {
        Realm.getDefaultInstance().executeTransaction(realm -> teams.forEach(realm::copyToRealmOrUpdate));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamsDecksActivity.class).putExtra("teams", Parcels.wrap(teams));
        Activity activity = Robolectric.buildActivity(TeamsDecksActivity.class, intent).setup().get();
        // Lets the grid load and bind before its cells are looked up by position.
        Hosting.runUntil(() -> false, 20);
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        int[] positions = {3, 0, 2, 1}; // by name: Animals (1), Famous People (3), Movies (2); 0: a custom deck, after them
        for (int id : ids) {
            // Ids are applied in the order given, repeats included, so a repeated id deselects its
            // deck.
            grid.findViewHolderForAdapterPosition(positions[id]).itemView.performClick();
        }
        activity.findViewById(R.id.startButton).performClick();
        return activity;
    }

    /** What the result screen stores for the round in the row with this id. */
    private static void saveRound(int id, int correct) {
        // The id is one of the row ids that rows() lists; for example, in a two-team game id 1 is
        // round 1 of team 1 and id 2 is round 1 of team 2.
        TeamGame row = Realm.getDefaultInstance().where(TeamGame.class).equalTo("id", id).findFirst();
        row.setCorrect(correct);
        row.setFinish(true);
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealmOrUpdate(row));
    }

    private static List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Rows are listed in the order findAll returns them; the tests expect ascending ids.
        for (TeamGame row : Realm.getDefaultInstance().where(TeamGame.class).findAll()) {
            rows.add(row.getId() + ":r" + row.getRound() + " t" + row.getTeam_id() + " d" + row.getSubcategory_id());
        }
        return rows;
    }

    private static List<String> leaderboard() {
        // A fresh LeaderboardActivity is built on each call, so the scores read are the ones
        // stored at that moment.
        Activity activity = Robolectric.buildActivity(LeaderboardActivity.class).setup().get();
        Hosting.runUntil(() -> false, 20);
        RecyclerView chips = activity.findViewById(R.id.recyclerView);
        List<String> shown = new ArrayList<>();
        // Only child views that have been laid out are read, each as team name and score; the
        // rounds-left text is appended last.
        for (int i = 0; i < chips.getChildCount(); i++) {
            shown.add(text(chips.getChildAt(i), R.id.teamName) + " " + text(chips.getChildAt(i), R.id.scoreText));
        }
        shown.add(text(activity.getWindow().getDecorView(), R.id.roundsLeftText));
        return shown;
    }

    /** The podium, once the victory sound (when on) has loaded and played, and the places are revealed. */
    private static Activity podium() {
        Activity activity = Robolectric.buildActivity(DeckWinnerActivity.class).setup().get();
        try {
            // soundPool is a private field of DeckWinnerActivity and is read by reflection, so the
            // test can signal the load and check playback.
            Field field = DeckWinnerActivity.class.getDeclaredField("soundPool");
            field.setAccessible(true);
            SoundPool pool = (SoundPool) field.get(activity);
            if (pool != null) {
                // The shadow pool does not finish loading by itself. Reporting the load lets the
                // activity play the victory sound, which the next line checks.
                shadowOf(pool).notifyResourceLoaded(R.raw.victory, true);
                assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.victory));
            }
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an AssertionError, so a missing or renamed field fails
            // the test.
            throw new AssertionError(e);
        }
        // The rematch layout turning visible after this wait marks the point where the places have
        // been revealed.
        Hosting.runUntil(() -> false, 50);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rematchLayout).getVisibility());
        return activity;
    }

    private static String place(Activity activity, int id) {
        View place = activity.findViewById(id);
        // The result reads, for example, "Owls 7 words 1st".
        return text(place, R.id.teamNameText) + " " + text(place, R.id.wordsText) + " " + text(place, R.id.placeText);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Builds an unmanaged deck with a single English translation whose id equals the deck id, a
     * creation date of epoch 0, price 0 and a fixed colour. The callers store it with
     * copyToRealmOrUpdate.
     */
    private static SubCategory deck(int id, String name) {
        SubCategoryTranslation translation = new SubCategoryTranslation();
        translation.setId(id);
        translation.setSubcategory_id(id);
        translation.setName(name);
        translation.setLocale("en");
        SubCategory deck = new SubCategory();
        deck.setId(id);
        deck.setCreated_at(new Date(0));
        deck.setPrice(0);
        deck.setColor("#E53935");
        deck.setSubcategory_translations(new RealmList<>(translation));
        return deck;
    }
}
