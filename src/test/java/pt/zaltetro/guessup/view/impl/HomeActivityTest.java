/*
 * Robolectric tests of the home screen, a view pager whose pages 0 to 4 hold teams, favorites,
 * decks, custom decks and settings, and of its start-up work: giveaway and crash dialogs,
 * cloud-save import and write-back through Play Games snapshots, and music. Each test starts from
 * a store with decks 1 and 2, deck 2 marked as favorite, custom deck 7 and an empty cloud save. It
 * opens the screen through start(), then reaches pages and rows through page() and item().
 * started() removes the next started activity and checks its class, so expected navigations are
 * consumed in the order they happened.
 */
package pt.zaltetro.guessup.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;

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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.adapter.HomePagerAdapter;
import pt.zaltetro.guessup.entities.favorite_subcategory.FavoriteSubCategory;
import pt.zaltetro.guessup.entities.subcategory.SubCategory;
import pt.zaltetro.guessup.entities.subcategory_buy.SubCategoryBuy;
import pt.zaltetro.guessup.entities.subcategory_translation.SubCategoryTranslation;
import pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser;
import pt.zaltetro.guessup.entities.team.Team;
import pt.zaltetro.guessup.entities.user.User;
import pt.zaltetro.guessup.service.BackgroundSoundService;
import pt.zaltetro.guessup.util.games.GoogleApiClientFactory;
import pt.zaltetro.guessup.util.preferences.PreferenceUtils;
import pt.zaltetro.guessup.util.sync.DeckService;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * The activity from the latest start(); page(), item() and started() all act on it, so a
     * second start() moves them to the new screen.
     */
    private HomeActivity home;

    /** Two decks, the second one a favorite, and one custom deck; no cloud save. */
    @Before
    public void storeTwoDecks() {
        // Deletes everything so each test begins with only these rows: the favorite points at deck
        // 2 by id, and custom deck 7 has a colour and cover but no name.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            realm.deleteAll();
            realm.copyToRealmOrUpdate(deck(1, "Animals"));
            realm.copyToRealmOrUpdate(deck(2, "Movies"));
            FavoriteSubCategory favorite = new FavoriteSubCategory();
            favorite.setSubcategory_id(2);
            realm.copyToRealmOrUpdate(favorite);
            SubCategoryUser custom = new SubCategoryUser();
            custom.setId(7);
            custom.setColor("#FF4F7A");
            custom.setCover("teams_02monkey");
            realm.copyToRealmOrUpdate(custom);
        });
        // An empty snapshot, so nothing is imported unless a test writes its own save.
        cloudSave("");
    }

    @Test
    public void opensOnTheDecksPageListingTheStoredDecks() {
        start(new Intent());

        ViewPager pager = home.findViewById(R.id.viewPager);
        // With no position extra, the pager opens on page 2, the decks page.
        assertEquals(2, pager.getCurrentItem());
        RecyclerView list = pager.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        // Collects the text of each laid-out row, expecting the rows to be TextViews, in the order
        // Animals then Movies.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        assertEquals(List.of("Animals", "Movies"), names);
    }

    @Test
    public void positionExtraPicksTheStartPage() {
        start(new Intent().putExtra("position", 0));

        assertEquals(0, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void tabsShowTheirPagesAndANewIntentShowsItsPosition() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        ImageView fourthTab = controller.get().findViewById(R.id.fourthTabButton);
        fourthTab.performClick();
        assertEquals(3, pager(controller.get()).getCurrentItem());
        // The selected tab is tinted neon blue using SRC_ATOP mode.
        assertEquals(new PorterDuffColorFilter(controller.get().getColor(R.color.neon_blue), PorterDuff.Mode.SRC_ATOP), fourthTab.getColorFilter());

        // newIntent delivers the intent to the running activity instead of creating a new one. Its
        // position extra must move the pager to page 0, which holds the teams fragment.
        controller.newIntent(new Intent().putExtra("position", 0));
        assertEquals(0, pager(controller.get()).getCurrentItem());
        assertTrue(((HomePagerAdapter) pager(controller.get()).getAdapter()).getFragment(0) instanceof TeamsFragment);
    }

    @Test
    public void decksPageOpensTheTappedDeckAndTheDynamicLinksDeck() {
        // A deep-link URI naming deck 1 makes the screen open that deck straight away, with id 1
        // and deeplink set.
        start(new Intent().setData(Uri.parse("https://guessup.page.link/deck/1")));
        Intent deck = started(DeckViewActivity.class);
        assertEquals(1, deck.getIntExtra("id", 0));
        assertTrue(deck.getBooleanExtra("deeplink", false));

        // Row 1 on the decks page is deck 2; its intent carries that deck's colour and its cover
        // URL as the image extra.
        item(2, 1).performClick();
        deck = started(DeckViewActivity.class);
        assertEquals("#E53935", deck.getStringExtra("color"));
        assertEquals("http://covers/2.png", deck.getStringExtra("image"));
    }

    @Test
    public void favoritesPageListsTheFavoriteDecks() {
        start(new Intent());
        // Only deck 2 is a favorite, so the favorites list has a single row, which opens deck 2
        // with favorite set.
        assertEquals(1, ((RecyclerView) page(1).findViewById(R.id.recyclerView)).getChildCount());
        item(1, 0).performClick();
        Intent deck = started(DeckViewActivity.class);
        assertEquals(2, deck.getIntExtra("id", 0));
        assertTrue(deck.getBooleanExtra("favorite", false));
    }

    @Test
    public void teamsPageStartsATeamGameWithNamedTeams() {
        start(new Intent());
        // Before any team is named, play must start nothing.
        page(0).findViewById(R.id.playButton).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        ViewGroup rows = page(0).findViewById(R.id.teamsLayout);
        ((EditText) rows.getChildAt(0).findViewById(R.id.teamName)).setText("Lions");
        ((EditText) rows.getChildAt(1).findViewById(R.id.teamName)).setText("Bears");
        // Tapping the second row's icon changes that team's icon, as the started intent later
        // shows.
        rows.getChildAt(1).findViewById(R.id.teamIcon).performClick();
        page(0).findViewById(R.id.playButton).performClick();

        // The teams travel as a Parceler-wrapped list. Both named teams are also stored, which
        // gives two Team rows.
        List<Team> teams = Parcels.unwrap(started(TeamsDecksActivity.class).getParcelableExtra("teams"));
        assertEquals("Lions", teams.get(0).getName());
        assertEquals("teams_03panda", teams.get(1).getIcon());
        assertEquals(2, Realm.getDefaultInstance().where(Team.class).findAll().size());
    }

    @Test
    public void customDecksPageCreatesAndOpensTheOwnDecks() {
        start(new Intent());
        // started() consumes the editor's intent, so the next intent taken belongs to the custom
        // deck's row.
        page(3).findViewById(R.id.createButton).performClick();
        started(CustomDeckActivity.class);
        // Row 0 on the custom decks page is custom deck 7, opened with its cover as the icon extra
        // and custom set.
        item(3, 0).performClick();
        Intent deck = started(DeckViewActivity.class);
        assertEquals(7, deck.getIntExtra("id", 0));
        assertEquals("teams_02monkey", deck.getStringExtra("icon"));
        assertTrue(deck.getBooleanExtra("custom", false));
    }

    @Test
    public void settingsPageStoresTheOptionsAndOpensLanguageAndTutorial() {
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        start(new Intent());
        // One click each. The reads below pass defaults (true, true, 1, 60) that differ from the
        // expected values, so a pref left unset fails: sound and vibrate become false, tap becomes
        // 0 and game time becomes 90.
        for (int id : new int[] {R.id.soundSwitch, R.id.vibrateSwitch, R.id.tapSwitch, R.id.gameTimeButton}) {
            page(4).findViewById(id).performClick();
        }
        assertFalse(PreferenceUtils.getBoolean(home, "PREF_SOUND", true));
        assertFalse(PreferenceUtils.getBoolean(home, "PREF_VIBRATE", true));
        assertEquals(0, PreferenceUtils.getInt(home, "PREF_TAP", 1));
        assertEquals(90, PreferenceUtils.getInt(home, "PREF_GAME_TIME", 60));

        page(4).findViewById(R.id.languageButton).performClick();
        started(LanguageActivity.class);
        page(4).findViewById(R.id.tutorialButton).performClick();
        // The tutorial opened from settings must carry the settings extra.
        assertTrue(started(TutorialActivity.class).hasExtra("settings"));
    }

    @Test
    public void freshInstallWithoutACloudSaveKeepsItsPlayerOverRoundsAndStarts() {
        // Three launches, each followed by a round of deck 1. The first-time load pref is read
        // with default true, so each launch must have stored false. The empty cloud save must
        // never replace the local player, whose coins stay at 0.
        for (int start = 0; start < 3; start++) {
            ActivityController<HomeActivity> home = start(new Intent());
            assertFalse(PreferenceUtils.getBoolean(home.get(), "PREF_LOAD_SAVE_GAME_FIRST_TIME", true));
            playARound();
            // Tearing the screen down makes each iteration a fresh launch.
            home.pause().stop().destroy();
        }
        assertEquals(Integer.valueOf(0), Realm.getDefaultInstance().where(User.class).findFirst().getCoins());
    }

    @Test
    public void cloudSaveIsImportedOnTheFirstHomeAndLaterProgressWrittenBack() {
        // The save holds 50 coins, ads hidden, deck 2 bought and custom deck 8 "Board Games" with
        // the word "Chess".
        cloudSave("{\"user\":{\"coins\":50,\"adsVisible\":false},\"levelsBought\":[2],"
                + "\"subCategoryUsers\":[{\"id\":8,\"name\":\"Board Games\",\"words\":[{\"id\":3,\"name\":\"Chess\"}]}]}");
        ActivityController<HomeActivity> first = start(new Intent());
        // The first launch has imported the coins and deck 2's purchase.
        assertEquals(50, (int) Realm.getDefaultInstance().where(User.class).findFirst().getCoins());
        assertNotNull(Realm.getDefaultInstance().where(SubCategoryBuy.class).equalTo("subcategory_id", 2).findFirst());
        // The imported custom deck 8 lists after the stored deck 7, as row 1.
        assertEquals("Board Games", ((TextView) item(3, 1)).getText().toString());

        // A round and then a fresh launch write progress back to the snapshot.
        playARound();
        first.pause().stop().destroy();
        start(new Intent());
        List<Object> saved = new ArrayList<>();
        // The callback copies the saved coins, played decks, bought decks and custom deck 8's name
        // and first word into saved; idling the main looper lets it run before the check.
        DeckService.getInstance().loadSaveGame(client(), (user, played, levels, packs, customDecks) -> saved.addAll(List.of(
                user.getCoins(), played, levels, customDecks.get(1).getName(), customDecks.get(1).getWords().get(0).getName())));
        ShadowLooper.idleMainLooper();
        // Expected: the imported 50 coins, deck 1 as played, deck 2 as bought, and the imported
        // custom deck with its word.
        assertEquals(List.of(50, List.of(1), List.of(2), "Board Games", "Chess"), saved);
    }

    @Test
    public void giveawayShowsOnceAndTheCrashExtraShowsTheCrashDialog() {
        start(new Intent());
        // The first launch shows the giveaway dialog and logs an app_open event under the FA tag.
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("giveawayDialog"));
        assertTrue(ShadowLog.getLogsForTag("FA").get(0).msg.contains("app_open"));

        // On this second launch, with the crash extra, the giveaway is absent and the crash dialog
        // is present.
        start(new Intent().putExtra("crash", true));
        assertNull(home.getSupportFragmentManager().findFragmentByTag("giveawayDialog"));
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("crashDialog"));
    }

    @Test
    public void musicActionsReachThePlayer() {
        // Gives the music resource URI media info with a duration of 1000 and no preparation
        // delay, so the shadow player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://pt.zaltetro.guessup/" + R.raw.music),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        start(new Intent());
        page(4).findViewById(R.id.musicSwitch).performClick();

        // Robolectric only records started services, so each recorded intent is replayed into a
        // service built here, in the order it was sent.
        BackgroundSoundService service = Robolectric.buildService(BackgroundSoundService.class).create().get();
        for (Intent action; (action = shadowOf(home).getNextStartedService()) != null; ) {
            service.onStartCommand(action, 0, 1);
        }
        MediaPlayer player = ReflectionHelpers.getField(service, "mediaPlayer");
        assertTrue(player.isPlaying());
        // The player is read from the service's mediaPlayer field; it must be playing with a left
        // volume of 0.
        assertEquals(0f, ((ShadowMediaPlayer) Shadow.extract(player)).getLeftVolume(), 0f);
    }

    /** A round of deck 1: the game records the played deck in the cloud save. */
    private static void playARound() {
        // setup followed by pause, stop and destroy runs a whole game lifecycle, and idling the
        // main looper lets posted work finish.
        Robolectric.buildActivity(DeckGameActivity.class, new Intent().putExtra("id", 1)).setup().pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    private static GoogleApiClient client() {
        // Built through the app's factory and connected; the same helper serves both writing and
        // reading snapshots.
        GoogleApiClient client = GoogleApiClientFactory.create(RuntimeEnvironment.getApplication());
        client.connect();
        return client;
    }

    /** Puts the player's saved game as Play Games holds it (empty for none). */
    private static void cloudSave(String json) {
        GoogleApiClient client = client();
        // Opens the save slot named DeckService.SAVE_NAME, creating it if missing, writes the JSON
        // as UTF-8 bytes and commits with no metadata change. The idle below lets this callback
        // run before the test goes on.
        Games.Snapshots.open(client, DeckService.SAVE_NAME, true).setResultCallback(opened -> {
            opened.getSnapshot().getSnapshotContents().writeBytes(json.getBytes(StandardCharsets.UTF_8));
            Games.Snapshots.commitAndClose(client, opened.getSnapshot(), SnapshotMetadataChange.EMPTY_CHANGE);
        });
        ShadowLooper.idleMainLooper();
    }

    /** Home opens with the intent (home is then the screen), connects to Play Games and loads or writes back the cloud save. */
    private ActivityController<HomeActivity> start(Intent intent) {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        home = controller.get();
        // Idles so the screen's start-up work, including loading or writing the cloud save,
        // finishes before any assertion.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static ViewPager pager(HomeActivity activity) {
        return activity.findViewById(R.id.viewPager);
    }

    private ViewGroup page(int position) {
        // Selecting the page and idling lets the pager create its fragment, so getFragment returns
        // it with a view.
        pager(home).setCurrentItem(position);
        ShadowLooper.idleMainLooper();
        return (ViewGroup) ((HomePagerAdapter) pager(home).getAdapter()).getFragment(position).getView();
    }

    private View item(int page, int position) {
        // getChildAt indexes laid-out rows, so position is the row's place on screen.
        return ((RecyclerView) page(page).findViewById(R.id.recyclerView)).getChildAt(position);
    }

    private Intent started(Class<?> screen) {
        // If nothing was started, getComponent on null throws; if the class is wrong, the equality
        // fails.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static SubCategory deck(int id, String name) {
        SubCategoryTranslation translation = new SubCategoryTranslation();
        translation.setId(id);
        translation.setName(name);
        translation.setLocale("en");
        SubCategory deck = new SubCategory();
        deck.setId(id);
        // Deck 1 and deck 2 differ in colour, and each cover URL is built from the id, which the
        // decks-page test reads back as the image extra.
        deck.setColor(id == 1 ? "#4CAF50" : "#E53935");
        deck.setCover("http://covers/" + id + ".png");
        deck.setSubcategory_translations(new RealmList<>(translation));
        return deck;
    }
}
