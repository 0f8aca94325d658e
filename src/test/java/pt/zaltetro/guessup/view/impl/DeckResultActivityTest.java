/*
 * Tests DeckResultActivity against the intent a round sends, built by round with three answers and
 * a three-entry legend. The tests cover the answer list and count, bus listening until destroy,
 * the rate-dialog counter, unlocking a deck with coins after a free round, and camera rounds. In
 * the camera tests, BackgroundFFmpegService converts the recording while the result screen and
 * ShowVideoActivity follow progress events on the app bus. cameraGame writes a real two-second
 * recording with the ffmpeg command-line tool at the camera fragment's path, so these tests need
 * ffmpeg on the PATH. NoMediaIndex is registered as the MediaStore provider before the result
 * screen is destroyed.
 */
package pt.zaltetro.guessup.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import pt.zaltetro.guessup.App;
import pt.zaltetro.guessup.Hosting;
import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.bus.events.CoinEvents.DownloadEventTypes;
import pt.zaltetro.guessup.entities.WordLegend;
import pt.zaltetro.guessup.entities.subcategory_buy.SubCategoryBuy;
import pt.zaltetro.guessup.entities.user.User;
import pt.zaltetro.guessup.entities.word.Word;
import pt.zaltetro.guessup.service.BackgroundFFmpegService;
import pt.zaltetro.guessup.util.file.FileHelper;
import pt.zaltetro.guessup.util.preferences.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class DeckResultActivityTest {

    private final App app = (App) RuntimeEnvironment.getApplication();

    /** What the game screen sends after a round: two words guessed, one passed. */
    static Intent round() {
        List<Word> answers = new ArrayList<>();
        for (String name : new String[]{"Lion", "Tiger", "Zebra"}) {
            Word word = new Word();
            word.name = name;
            // Only Tiger is passed, so two of the three answers are correct, which gives the "2"
            // checked below.
            word.correct = !name.equals("Tiger");
            answers.add(word);
        }
        List<WordLegend> legend = new ArrayList<>(Arrays.asList(new WordLegend("Lion", "", 1, 400),
                new WordLegend("Tiger", "Tigre", 2, 1000), new WordLegend("Zebra", "", 1, 1600)));
        // The intent carries id 1 by default; tests that need another deck or more extras add them
        // to the returned intent.
        return new Intent(RuntimeEnvironment.getApplication(), DeckResultActivity.class)
                .putExtra("answers", Parcels.wrap(answers)).putExtra("legend", Parcels.wrap(legend)).putExtra("id", 1);
    }

    @Test
    public void listsAndCountsTheAnswersAndStopsListeningWhenDestroyed() {
        ActivityController<DeckResultActivity> controller = Robolectric.buildActivity(DeckResultActivity.class, round()).setup();
        DeckResultActivity result = controller.get();

        // The list has one row per answer, passed ones included, while the count shows only the
        // two correct answers.
        assertEquals(3, ((RecyclerView) result.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("2", ((TextView) result.findViewById(R.id.correctCountText)).getText().toString());
        // Waits, up to 30 s of app time, until something observes the bus, because destroy is only
        // meaningful once the screen is listening.
        assertTrue(Hosting.runUntil(Hosting::busObserved));
        controller.destroy();
        assertFalse(Hosting.busObserved());
    }

    @Test
    public void rateDialogShowsOnceTenGamesAreCounted() {
        // Starting the counter at 9, the first result screen shows no rate dialog and the second
        // does. After the second screen the counter is expected to be 0.
        PreferenceUtils.putInt(app, "PREF_COUNT_RATE", 9);
        DeckResultActivity tenth = Robolectric.buildActivity(DeckResultActivity.class, round()).setup().get();
        assertNull(tenth.getSupportFragmentManager().findFragmentByTag("rateDialog"));

        DeckResultActivity next = Robolectric.buildActivity(DeckResultActivity.class, round()).setup().get();
        assertNotNull(next.getSupportFragmentManager().findFragmentByTag("rateDialog"));
        assertEquals(0, PreferenceUtils.getInt(app, "PREF_COUNT_RATE", -1));
    }

    @Test
    public void unlockAfterAFreeRoundStoresOnePurchase() {
        Realm realm = Realm.getDefaultInstance();
        // Clears Realm and stores deck 2 and a single user with 200 coins, so findFirst later
        // reads that user.
        realm.executeTransaction(r -> {
            r.deleteAll();
            r.copyToRealmOrUpdate(DeckViewActivityTest.deck(2, 150));
            User user = new User();
            user.setCoins(200);
            r.copyToRealmOrUpdate(user);
        });
        DeckResultActivity result = Robolectric.buildActivity(DeckResultActivity.class,
                round().putExtra("id", 2).putExtra("free_round", true)).setup().get();
        // One step lets the UnlockDialog fragment be added before it is looked up by its tag.
        Hosting.runUntil(() -> false, 1);
        ((DialogFragment) result.getSupportFragmentManager().findFragmentByTag("UnlockDialog")).getDialog()
                .findViewById(R.id.unlockButton).performClick();
        List<SubCategoryBuy> rows = realm.where(SubCategoryBuy.class).findAll();
        // Exactly one purchase row, for deck 2, must be stored after a single unlock tap.
        assertTrue(rows.size() == 1 && rows.get(0).getSubcategory_id() == 2);
        assertEquals(51, (int) realm.where(User.class).findFirst().getCoins());
    }

    /** A camera game's recorder, with a two-second recording (what the phone's camera makes) where it records. */
    static CameraFragment cameraGame() throws Exception {
        // The camera extra makes the game screen hold the camera fragment, which is found by its
        // id in the framework fragment manager.
        CameraFragment camera = (CameraFragment) Robolectric.buildActivity(DeckGameActivity.class, new Intent(RuntimeEnvironment
                .getApplication(), DeckGameActivity.class).putExtra("camera", true)).setup().get().getFragmentManager()
                .findFragmentById(R.id.item_camera);
        // Runs ffmpeg to write a 2 s, 320x240 test pattern with a 2 s sine tone in AAC to the
        // fragment's video file; an exit code other than 0 fails the test.
        assertEquals(0, new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=d=2:s=320x240",
                "-f", "lavfi", "-i", "sine=d=2", "-c:a", "aac", camera.videoFile).inheritIO().start().waitFor());
        return camera;
    }

    @Test
    public void cameraRoundIsConvertedWhileBothScreensFollow() throws Exception {
        CameraFragment camera = cameraGame();
        File recording = new File(camera.videoFile);
        // Every media source reports a duration of 2000 ms, matching the recording.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        List<Object> events = new ArrayList<>();
        // Subscribing before the service runs means every progress, complete and error event ends
        // up in events.
        app.getBus().toObservable().subscribe(events::add);

        ActivityController<DeckResultActivity> controller = Robolectric.buildActivity(DeckResultActivity.class, round()
                .putExtra("camera", true).putExtra("video_name", camera.videoName).putExtra("video_file", camera.videoFile));
        DeckResultActivity result = controller.setup().get();
        // The conversion intent the result screen started is only taken here; it runs later, so
        // the video screen first sees progress 0.
        Intent convert = shadowOf(app).getNextStartedService();
        Hosting.runUntil(() -> false, 10);
        result.findViewById(R.id.videoButton).findViewById(R.id.container).performClick();
        Intent watch = shadowOf(result).getNextStartedActivityForResult().intent;
        assertEquals(0, watch.getIntExtra("progress", -1));
        ShowVideoActivity video = Robolectric.buildActivity(ShowVideoActivity.class, watch).setup().get();
        Hosting.runUntil(() -> false, 10);
        video.findViewById(R.id.shareButton).performClick();
        // Share on the video screen, with the conversion still pending, must show a progress
        // dialog.
        Dialog progressDialog = ShadowDialog.getLatestDialog();
        assertTrue(progressDialog.isShowing());
        // Now runs the service on the captured intent, creating the service and delivering the
        // start command.
        Robolectric.buildService(BackgroundFFmpegService.class, convert).create().startCommand(0, 1);

        assertTrue(Hosting.runUntil(() -> events.stream().anyMatch(e -> e instanceof DownloadEventTypes.DownloadCompleteEvent)));
        // One more step lets the screens handle the complete event before their state is checked.
        Hosting.runUntil(() -> false, 1);
        // The event just before the final one must be progress 100, so the last progress event
        // comes before completion.
        Object lastProgress = events.get(events.size() - 2);
        assertEquals(100, ((DownloadEventTypes.DownloadProgressEvent) lastProgress).progress);
        assertFalse(events.stream().anyMatch(e -> e instanceof DownloadEventTypes.DownloadErrorEvent));
        File published = FileHelper.getVideoFile(FileHelper.getOutputPath(), camera.videoName, false);
        // The published name must not end in a doubled ".mp4" extension.
        assertFalse(published.getName().endsWith(".mp4.mp4"));
        assertTrue(published.length() > 0);
        // The progress dialog must reach 100 and close, and the published path must have been
        // handed to the media scanner.
        assertEquals(100, ((ProgressDialog) progressDialog).getProgress());
        assertFalse(progressDialog.isShowing());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(published.getPath()));
        result.findViewById(R.id.videoButton).findViewById(R.id.container).performClick();
        // A second tap on the video button now passes progress 100 to the video screen.
        assertEquals(100, shadowOf(result).getNextStartedActivityForResult().intent.getIntExtra("progress", -1));
        // Registered so that MediaStore deletes made during destroy reach a provider that answers
        // instead of Robolectric's own.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new NoMediaIndex());
        controller.destroy();
        // Destroy must remove both the raw recording and the published video.
        assertFalse(recording.exists() || published.exists());
    }

    @Test
    public void aConversionStartedWhileAnotherRunsIsPublishedUnderItsOwnName() throws Exception {
        List<String> names = new ArrayList<>();
        List<Intent> converts = new ArrayList<>();
        // Two camera games each open a result screen that starts its own conversion; the names and
        // the started intents are kept in order.
        for (int game = 1; game <= 2; game++) {
            CameraFragment camera = cameraGame();
            names.add(camera.videoName);
            Robolectric.buildActivity(DeckResultActivity.class, round().putExtra("camera", true)
                    .putExtra("video_name", camera.videoName).putExtra("video_file", camera.videoFile)).setup();
            converts.add(shadowOf(app).getNextStartedService());
            Hosting.runUntil(() -> false, 1);
        }
        List<Object> events = new ArrayList<>();
        app.getBus().toObservable().subscribe(events::add);
        ServiceController<BackgroundFFmpegService> service = Robolectric.buildService(BackgroundFFmpegService.class).create();
        // One service instance gets both start commands, with ids 1 and 2, the second arriving
        // while the first may still be converting.
        service.withIntent(converts.get(0)).startCommand(0, 1).withIntent(converts.get(1)).startCommand(0, 2);

        // Waits, up to 30 s of app time, for two complete events, one per conversion.
        assertTrue(Hosting.runUntil(() -> events.stream().filter(e -> e instanceof DownloadEventTypes.DownloadCompleteEvent).count() == 2));
        for (String name : names) {
            // Each game's video must be published under its own name, and each file must be
            // non-empty.
            assertTrue(name, FileHelper.getVideoFile(FileHelper.getOutputPath(), name, false).length() > 0);
        }
    }

    /**
     * The phone's media index, which has no entry for a file that the scan never reached; Robolectric's own
     * refuses a delete by path through the files collection.
     */
    static class NoMediaIndex extends ContentProvider {
        /**
         * Every operation returns null or 0, so queries give no cursor and deletes and updates
         * report zero rows.
         */
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
