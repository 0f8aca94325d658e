package pt.zaltetro.guessup.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import io.realm.Realm;
import io.realm.RealmList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import pt.zaltetro.guessup.Hosting;
import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.entities.favorite_subcategory.FavoriteSubCategory;
import pt.zaltetro.guessup.entities.subcategory.SubCategory;
import pt.zaltetro.guessup.entities.subcategory_translation.SubCategoryTranslation;
import pt.zaltetro.guessup.entities.team.Team;
import pt.zaltetro.guessup.entities.team_game.TeamGame;
import pt.zaltetro.guessup.entities.user.User;
import pt.zaltetro.guessup.util.preferences.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class DeckViewActivityTest {

    private final Realm realm = Realm.getDefaultInstance();

    @Before
    public void storeDecks() {
        realm.executeTransaction(r -> {
            r.deleteAll();
            r.copyToRealmOrUpdate(deck(1, "Animals", 0));
            r.copyToRealmOrUpdate(deck(2, "Movies", 150));
        });
    }

    private static SubCategory deck(int id, String name, int price) {
        SubCategoryTranslation translation = new SubCategoryTranslation();
        translation.setLocale("en");
        translation.setName(name);
        SubCategory deck = new SubCategory();
        deck.setId(id);
        deck.setPrice(price);
        deck.setColor("#E53935");
        deck.setSubcategory_translations(new RealmList<>(translation));
        return deck;
    }

    private DeckViewActivity open(Intent intent) {
        DeckViewActivity activity = Robolectric.buildActivity(DeckViewActivity.class, intent).setup().get();
        assertTrue(Hosting.runUntil(() -> text(activity, R.id.deckName).length() > 0));
        Hosting.runUntil(() -> false, 10);
        return activity;
    }

    private DeckViewActivity open(int id) {
        return open(new Intent(RuntimeEnvironment.getApplication(), DeckViewActivity.class)
                .putExtra("id", id).putExtra("color", "#E53935").putExtra("icon", "ic_custom_airplane"));
    }

    private static String text(DeckViewActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int coins() {
        return realm.where(User.class).findFirst().getCoins();
    }

    @Test
    public void favoriteTogglesAndIsStored() {
        DeckViewActivity activity = open(1);
        activity.findViewById(R.id.favoriteButton).performClick();
        assertEquals(1, (int) realm.where(FavoriteSubCategory.class).findFirst().getSubcategory_id());
        activity.findViewById(R.id.favoriteButton).performClick();
        assertTrue(realm.where(FavoriteSubCategory.class).findAll().isEmpty());
    }

    @Test
    public void unlockSpendsThePriceAndOpensTheDeck() {
        realm.executeTransaction(r -> {
            User user = new User();
            user.setCoins(200);
            user.setAds(true);
            r.copyToRealmOrUpdate(user);
        });
        DeckViewActivity activity = open(2);
        assertEquals("150 coins", text(activity, R.id.startLabel));
        activity.findViewById(R.id.startTouchArea).performClick();
        assertTrue(Hosting.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("UnlockDialog") != null));
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("UnlockDialog")).getDialog();
        dialog.findViewById(R.id.unlockButton).performClick();
        assertTrue(Hosting.runUntil(() -> coins() == 50 && text(activity, R.id.startLabel).equals("Start")));
    }

    @Test
    public void startPassesTheExtrasAndReplaysOnResultOne() {
        PreferenceUtils.putBoolean(RuntimeEnvironment.getApplication(), "PREF_CAMERA", true);
        DeckViewActivity activity = open(1);
        activity.findViewById(R.id.startTouchArea).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(Hosting.runUntil(() -> shadow.peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult game = shadow.getNextStartedActivityForResult();
        assertEquals(1, game.requestCode);
        assertEquals(1, game.intent.getIntExtra("id", 0));
        assertTrue(game.intent.getBooleanExtra("camera", false));
        shadow.receiveResult(game.intent, 1, null);
        assertEquals(DeckGameActivity.class.getName(), shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void videoRewardAddsCoins() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        DeckViewActivity activity = open(1);
        assertTrue(Hosting.runUntil(() -> activity.findViewById(R.id.videoLayout).isShown()));
        activity.findViewById(R.id.videoTouchArea).performClick();
        assertTrue(Hosting.runUntil(() -> coins() == 5 && text(activity, R.id.coinsText).equals("5")));
    }

    @Test
    public void cameraPermissionDeniedThenGrantedSetsThePref() {
        DeckViewActivity activity = open(1);
        String[] camera = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        activity.findViewById(R.id.cameraButton).performClick();
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(0, camera, new int[] {-1, -1});
        assertFalse(PreferenceUtils.getBoolean(activity, "PREF_CAMERA", true));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera);
        activity.findViewById(R.id.cameraButton).performClick();
        assertTrue(PreferenceUtils.getBoolean(activity, "PREF_CAMERA", false));
    }

    @Test
    public void teamBackAsksAndReturnsHomeAtPageZero() {
        realm.executeTransaction(r -> {
            r.copyToRealmOrUpdate(new Team(1, "Owls", "ic_custom_airplane"));
            TeamGame game = new TeamGame();
            game.setId(1);
            game.setSubcategory_id(1);
            game.setRound(3);
            game.setTeam_id(1);
            r.copyToRealmOrUpdate(game);
        });
        DeckViewActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), DeckViewActivity.class).putExtra("team", true));
        assertEquals("Round 3", text(activity, R.id.roundText));
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Hosting.runUntil(() -> false, 1);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("position", -1));
    }
}
