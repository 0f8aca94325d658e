/*
 * Robolectric tests of the deck screen. Each test opens the screen with an intent, waits for the
 * deck name to show, then drives the screen by clicks, window touches, permission results or
 * activity results. It then checks what was stored (favorites, purchases, user coins, preferences)
 * and which activities were started. The default Realm store is both the fixture written in
 * @Before and what the assertions read back, so every test relies on the wipe there to start
 * clean.
 */
package pt.zaltetro.guessup.view.impl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import io.realm.Realm;
import io.realm.RealmList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import pt.zaltetro.guessup.App;
import pt.zaltetro.guessup.Hosting;
import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.entities.favorite_subcategory.FavoriteSubCategory;
import pt.zaltetro.guessup.entities.subcategory.SubCategory;
import pt.zaltetro.guessup.entities.subcategory_buy.SubCategoryBuy;
import pt.zaltetro.guessup.entities.subcategory_translation.SubCategoryTranslation;
import pt.zaltetro.guessup.entities.team.Team;
import pt.zaltetro.guessup.entities.team_game.TeamGame;
import pt.zaltetro.guessup.entities.user.User;
import pt.zaltetro.guessup.util.preferences.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class DeckViewActivityTest {

    /**
     * JUnit builds a new test object for every test method, so each test gets its own handle on
     * the same default store.
     */
    private final Realm realm = Realm.getDefaultInstance();
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void storeDecks() {
        // Deletes every stored object first, so favorites, purchases, users and coins from an
        // earlier test cannot leak in. It then stores deck 1 as free (price 0) and deck 2 at 150
        // coins, the deck the unlock test buys.
        realm.executeTransaction(r -> {
            r.deleteAll();
            r.copyToRealmOrUpdate(deck(1, 0));
            r.copyToRealmOrUpdate(deck(2, 150));
        });
    }

    /**
     * Builds an unmanaged deck with a single translation named "Deck <id>", the given price and a
     * fixed colour; the caller stores it inside a transaction.
     */
    static SubCategory deck(int id, int price) {
        SubCategoryTranslation translation = new SubCategoryTranslation();
        translation.setName("Deck " + id);
        SubCategory deck = new SubCategory();
        deck.setId(id);
        deck.setPrice(price);
        deck.setColor("#E53935");
        deck.setSubcategory_translations(new RealmList<>(translation));
        return deck;
    }

    /** Opens the deck screen as the decks page does, and waits for the deck to show. */
    private DeckViewActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume with the given intent. The
        // assertion fails the test if the deck name never becomes non-empty, which is taken as the
        // sign that the deck has loaded.
        DeckViewActivity activity = Robolectric.buildActivity(DeckViewActivity.class, intent).setup().get();
        assertTrue(Hosting.runUntil(() -> text(activity, R.id.deckName).length() > 0));
        // The condition never holds, so this wait ends only at its bound of 10 and its result is
        // ignored; queued work gets to run before the test touches the screen.
        Hosting.runUntil(() -> false, 10);
        return activity;
    }

    private DeckViewActivity open(int id) {
        // The deck id plus colour and icon extras; tests that need other extras, such as the team
        // or deep-link cases, build their own intent.
        return open(new Intent(app, DeckViewActivity.class).putExtra("id", id).putExtra("color", "#E53935").putExtra("icon", "x"));
    }

    private static String text(DeckViewActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the middle of the view through the window, as a finger does. */
    private static void tap(DeckViewActivity activity, int id) {
        View view = activity.findViewById(id);
        // getLocationInWindow fills xy with the view's left and top in window coordinates, and
        // half the width and height are added to reach the centre. For example, a 200 by 80 view
        // at (40, 300) is tapped at (140, 340).
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and then an up at the same point go through the decor view's normal touch
            // routing, so touch listeners see the tap. performClick would skip them.
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    xy[0] + view.getWidth() / 2f, xy[1] + view.getHeight() / 2f, 0));
        }
    }

    private User user() {
        // Realm's findFirst gives null when no user is stored, so callers depend on the screen
        // having created one first.
        return realm.where(User.class).findFirst();
    }

    @Test
    public void favoriteTogglesAndIsStored() {
        DeckViewActivity activity = open(1);
        activity.findViewById(R.id.favoriteButton).performClick();
        // The first click must store exactly one favorite, pointing at deck 1; if none is stored,
        // findFirst gives null and the unboxing throws.
        assertEquals(1, (int) realm.where(FavoriteSubCategory.class).findFirst().getSubcategory_id());
        activity.findViewById(R.id.favoriteButton).performClick();
        // A second click on the same deck removes the favorite instead of adding a duplicate.
        assertTrue(realm.where(FavoriteSubCategory.class).findAll().isEmpty());
    }

    @Test
    public void unlockSpendsThePriceAndOpensTheDeck() {
        DeckViewActivity activity = open(2);
        // Deck 2 costs 150, so while it is locked the start label shows its price instead of
        // Start.
        assertEquals("150 coins", text(activity, R.id.startLabel));
        // 200 coins cover the 150 price and leave 50, the value checked after unlocking.
        user().setCoins(200);
        activity.findViewById(R.id.startTouchArea).performClick();
        // Lets the unlock dialog's fragment transaction run before the fragment is looked up by
        // its tag; an earlier lookup would find nothing.
        Hosting.runUntil(() -> false, 5);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("UnlockDialog")).getDialog()
                .findViewById(R.id.unlockButton).performClick();
        // Both must hold at once: 200 - 150 = 50 coins remain, and the label reads Start because
        // the deck is now owned. After that, exactly one purchase row must exist.
        assertTrue(Hosting.runUntil(() -> user().getCoins() == 50 && text(activity, R.id.startLabel).equals("Start")));
        assertEquals(1, realm.where(SubCategoryBuy.class).findAll().size());
    }

    @Test
    public void startPassesTheExtrasAndReplaysOnResultOne() {
        // Camera switched on before opening, so the game intent is expected to carry camera true.
        PreferenceUtils.putBoolean(app, "PREF_CAMERA", true);
        DeckViewActivity activity = open(1);
        activity.findViewById(R.id.startTouchArea).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(Hosting.runUntil(() -> shadow.peekNextStartedActivityForResult() != null));
        // peek leaves the intent queued while get removes it, so the later get sees only a game
        // started after this one.
        Intent game = shadow.getNextStartedActivityForResult().intent;
        assertTrue(game.getIntExtra("id", 0) == 1 && game.getBooleanExtra("camera", false));
        // Result code 1 from the game must start the same game activity again, as the next queued
        // intent's component shows.
        shadow.receiveResult(game, 1, null);
        assertEquals(game.getComponent(), shadow.getNextStartedActivityForResult().intent.getComponent());
    }

    /** The free round from a deep link (no colour extra); back from it, a video closed unwatched starts nothing. */
    @Test
    public void videoTappedAddsCoinsOrOpensOneFreeRound() {
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.INTERNET);
        DeckViewActivity activity = open(1);
        assertTrue(Hosting.runUntil(() -> activity.findViewById(R.id.videoLayout).isShown()));
        tap(activity, R.id.videoTouchArea);
        // With deck 1 unlocked, tapping the video adds 5 coins, both stored on the user and shown
        // in the coins text.
        assertTrue(Hosting.runUntil(() -> user().getCoins() == 5 && text(activity, R.id.coinsText).equals("5")));
        // Deck 2, locked at 150 coins, is set to offer a free round on its managed object, so the
        // next screen opened reads the change.
        realm.where(SubCategory.class).equalTo("id", 2).findFirst().setFree_round(true);
        // Opened only with id and deeplink extras; no colour or icon is passed.
        ActivityController<DeckViewActivity> deepLink = Robolectric.buildActivity(DeckViewActivity.class,
                new Intent(app, DeckViewActivity.class).putExtra("id", 2).putExtra("deeplink", true)).setup();
        DeckViewActivity locked = deepLink.get();
        assertTrue(Hosting.runUntil(() -> locked.findViewById(R.id.videoLayout).isShown()));
        // On the locked deck with a free round, the video tap starts the game with free_round set
        // instead of adding coins.
        tap(locked, R.id.videoTouchArea);
        ShadowActivity shadow = shadowOf(locked);
        assertTrue(Hosting.runUntil(() -> shadow.peekNextStartedActivityForResult() != null));
        Intent game = shadow.getNextStartedActivityForResult().intent;
        assertTrue(game.getBooleanExtra("free_round", false));
        // The tap started exactly one game.
        assertNull(shadow.getNextStartedActivityForResult());
        // Result 0 comes back from the free round, and pause then resume brings the screen back as
        // it would be after the game.
        shadow.receiveResult(game, 0, null);
        deepLink.pause().resume();
        assertTrue(Hosting.runUntil(() -> locked.findViewById(R.id.videoLayout).isShown()));
        // Calls the ad manager's close callback directly, as though the video closed with no
        // reward given.
        App.getInstance().getAdManager().onRewardedVideoAdClosed();
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void cameraPermissionDeniedThenGrantedSetsThePref() {
        DeckViewActivity activity = open(1);
        activity.findViewById(R.id.cameraButton).performClick();
        // Without the permission, the click requests it; the requested names are reused both to
        // answer the request and, below, to grant it.
        String[] camera = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // Both results are denied, and the pref is read with default true so that an unset value
        // would also fail.
        activity.onRequestPermissionsResult(0, camera, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertFalse(PreferenceUtils.getBoolean(activity, "PREF_CAMERA", true));
        // Once the permission is granted, a second click must store the pref as true, read here
        // with default false.
        shadowOf((android.app.Application) app).grantPermissions(camera);
        activity.findViewById(R.id.cameraButton).performClick();
        assertTrue(PreferenceUtils.getBoolean(activity, "PREF_CAMERA", false));
    }

    @Test
    public void teamBackAsksAndReturnsHomeAtPageZero() {
        // Stores team 1 and a team game on deck 1 at round 3, which the screen must show as "Round
        // 3".
        realm.executeTransaction(r -> {
            r.copyToRealmOrUpdate(new Team(1, "Owls", "ic_custom_airplane"));
            TeamGame game = new TeamGame();
            game.setSubcategory_id(1);
            game.setRound(3);
            game.setTeam_id(1);
            r.copyToRealmOrUpdate(game);
        });
        // Only the team extra is passed; the deck comes from the stored team game's subcategory_id
        // of 1, and open still waits for its name.
        DeckViewActivity activity = open(new Intent(app, DeckViewActivity.class).putExtra("team", true));
        assertEquals("Round 3", text(activity, R.id.roundText));
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A single-step wait whose condition never holds, giving the navigation queued by the
        // positive button a chance to run.
        Hosting.runUntil(() -> false, 1);
        Intent home = shadowOf(activity).getNextStartedActivity();
        // Confirming back must open HomeActivity with position 0.
        assertTrue(home.getComponent().getClassName().endsWith("HomeActivity") && home.getIntExtra("position", -1) == 0);
    }
}
