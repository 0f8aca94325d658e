/*
 * Drives CustomDeckActivity's four-page flow (name, description, icon, words) through its views
 * and checks what ends up in Realm. Each test starts from an empty Realm. Taps go through tap,
 * which lets one second of app time pass, clicks, and then drains the main looper, so toasts, page
 * changes and saves are done before the assertions run. makeDeck walks all four pages and returns
 * the activity after the final Next so that callers can check it is finishing.
 */
package pt.zaltetro.guessup.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pt.zaltetro.guessup.Hosting;
import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser;
import pt.zaltetro.guessup.entities.word_user.WordUser;

@RunWith(RobolectricTestRunner.class)
public class CustomDeckActivityTest {

    @Before
    public void emptyStore() {
        // Empties Realm before each test so findFirst sees only the deck that the test creates.
        Realm.getDefaultInstance().executeTransaction(Realm::deleteAll);
    }

    @Test
    public void deckMadeInFourPagesIsStoredWithItsWords() {
        CustomDeckActivity activity = makeDeck("Fruits", "Things to eat", "Apple", "Pear");

        SubCategoryUser deck = Realm.getDefaultInstance().where(SubCategoryUser.class).findFirst();
        assertEquals("Fruits", deck.getName());
        assertEquals("Things to eat", deck.getDescription());
        // The expected cover follows from makeDeck clicking the second child of the icons layout.
        assertEquals("ic_custom_ball", deck.getCover());
        assertEquals(2, deck.getWords().size());
        // names collects the words in stored order, so this also checks that words are kept in the
        // order they were added.
        assertEquals(List.of("Apple", "Pear"), names(deck));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyNameOrDescriptionBlocksNextWithItsMessage() {
        CustomDeckActivity activity = Robolectric.buildActivity(CustomDeckActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);

        // Next on an empty name must show the toast and leave the pager on page 0.
        tap(activity, R.id.nextButton);
        assertEquals("Give the deck a name", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pager.getCurrentItem());

        type(activity, R.id.nameEdit, "Fruits");
        tap(activity, R.id.nextButton);
        // The first Next, with a name set, moves to page 1; the second, with the description still
        // empty, shows its toast and stays there.
        tap(activity, R.id.nextButton);
        assertEquals("Give the deck a description", ShadowToast.getTextOfLatestToast());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void editingTheNameKeepsTheWords() {
        SubCategoryUser stored = new SubCategoryUser();
        stored.setId(7);
        stored.setName("Fruits");
        stored.setDescription("Things to eat");
        stored.setColor("#43A047");
        stored.setCover("ic_custom_star");
        stored.setWords(new RealmList<>(word(1, "Apple"), word(2, "Pear")));
        // copyToRealmOrUpdate inserts deck 7 with its two words, ready to be opened for editing.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealmOrUpdate(stored));

        // The id extra points the activity at the stored deck 7 instead of starting a new one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomDeckActivity.class)
                .putExtra("id", 7).putExtra("position", 0);
        CustomDeckActivity activity = Robolectric.buildActivity(CustomDeckActivity.class, intent).setup().get();
        type(activity, R.id.nameEdit, "Fruit salad");
        // A single Next after renaming is expected to save the deck and finish the activity, and
        // the two stored words must be left in place.
        tap(activity, R.id.nextButton);

        SubCategoryUser deck = Realm.getDefaultInstance().where(SubCategoryUser.class).equalTo("id", 7).findFirst();
        assertEquals("Fruit salad", deck.getName());
        assertEquals(List.of("Apple", "Pear"), names(deck));
        assertTrue(activity.isFinishing());
    }

    /** Goes through the four pages as a player does, picking the second icon, then presses Finish. */
    static CustomDeckActivity makeDeck(String name, String description, String... words) {
        CustomDeckActivity activity = Robolectric.buildActivity(CustomDeckActivity.class).setup().get();
        type(activity, R.id.nameEdit, name);
        tap(activity, R.id.nextButton);
        type(activity, R.id.descriptionEdit, description);
        tap(activity, R.id.nextButton);
        ((android.view.ViewGroup) activity.findViewById(R.id.iconsLayout)).getChildAt(1).performClick();
        tap(activity, R.id.nextButton);
        // Each word is typed and then added with its own tap; with no words given, no Add taps
        // happen before Finish.
        for (String word : words) {
            type(activity, R.id.wordEdit, word);
            tap(activity, R.id.addButton);
        }
        tap(activity, R.id.nextButton);
        return activity;
    }

    private static void type(CustomDeckActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A tap a second after the last one, as the screen ignores quicker ones. */
    private static void tap(CustomDeckActivity activity, int id) {
        // A condition that is never true runs all 10 steps: 10 × 100 ms gives one second of app
        // clock, plus 10 × 20 ms of real sleep.
        Hosting.runUntil(() -> false, 10);
        activity.findViewById(id).performClick();
        // Runs the work the click posted to the main looper, so the result can be seen before tap
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static WordUser word(int id, String name) {
        WordUser word = new WordUser();
        word.setId(id);
        word.setName(name);
        return word;
    }

    private static List<String> names(SubCategoryUser deck) {
        List<String> names = new ArrayList<>();
        for (WordUser word : deck.getWords()) {
            names.add(word.getName());
        }
        return names;
    }
}
