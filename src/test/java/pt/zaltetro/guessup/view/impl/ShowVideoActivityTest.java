/*
 * Exercises the video playback screen in three modes. The first passes a round's converted video
 * by path. The second opens the screen from the result screen's video button and saves back to it.
 * The third plays the bundled tutorial, passed only by a flag. roundVideo writes the one-byte
 * recording and published video the first two tests need, and makes every media source report a
 * 2000 ms duration. The last test drives the surface resize in landscape.
 */
package pt.zaltetro.guessup.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import pt.zaltetro.guessup.App;
import pt.zaltetro.guessup.Hosting;
import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.bus.events.CoinEvents.DownloadEventTypes;
import pt.zaltetro.guessup.util.file.FileHelper;
import pt.zaltetro.guessup.util.video.ResizeSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class ShowVideoActivityTest {

    /** A round's recording and its published video, as the camera and the conversion leave them. */
    private static File[] roundVideo() throws Exception {
        // The recording goes under the temp path and the video under the output path; the last
        // argument to getVideoFile differs between the two.
        File recording = FileHelper.getVideoFile(FileHelper.getTempPath(), "round", true);
        File video = FileHelper.getVideoFile(FileHelper.getOutputPath(), "round", false);
        for (File file : new File[]{recording, video}) {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[]{1});
        }
        // Every data source reports a 2000 ms duration with no preparation delay, so the player
        // can prepare these one-byte files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        return new File[]{recording, video};
    }

    @Test
    public void shareTappedDuringTheConversionSharesOnceItCompletes() throws Exception {
        File video = roundVideo()[1];
        // A progress extra of 40 opens the screen while the conversion is still under way, so the
        // share tap cannot finish at once.
        ShowVideoActivity show = Robolectric.buildActivity(ShowVideoActivity.class, new Intent(RuntimeEnvironment
                .getApplication(), ShowVideoActivity.class).putExtra("video_name", "round").putExtra("video_file",
                video.getPath()).putExtra("progress", 40)).setup().get();
        Hosting.runUntil(() -> false, 10);
        show.findViewById(R.id.shareButton).performClick();
        // This is the dialog the share tap opens, kept so the test can check it is dismissed once
        // the conversion ends.
        Dialog progress = ShadowDialog.getLatestDialog();
        Hosting.runUntil(() -> false, 10);

        ((App) RuntimeEnvironment.getApplication()).getBus().post(new DownloadEventTypes.DownloadCompleteEvent());
        Hosting.runUntil(() -> false, 1);
        assertFalse(progress.isShowing());
        assertEquals(show.getString(R.string.loading), shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(video.getPath()));
    }

    @Test
    public void saveReturnsResultOneAndTheResultScreenKeepsTheVideo() throws Exception {
        File[] files = roundVideo();
        File recording = files[0];
        File video = files[1];
        // The result screen opens with the camera flag and the recording path, as after a filmed
        // round. Its video button then starts the watch screen for a result.
        ActivityController<DeckResultActivity> result = Robolectric.buildActivity(DeckResultActivity.class,
                DeckResultActivityTest.round().putExtra("camera", true).putExtra("video_name", "round")
                        .putExtra("video_file", recording.getPath())).setup();
        Hosting.runUntil(() -> false, 10);
        result.get().findViewById(R.id.videoButton).findViewById(R.id.container).performClick();
        // The same intent starts ShowVideoActivity and is later passed to receiveResult, so the
        // result is matched to this request.
        Intent watch = shadowOf(result.get()).getNextStartedActivityForResult().intent;

        ShowVideoActivity show = Robolectric.buildActivity(ShowVideoActivity.class, watch).setup().get();
        Hosting.runUntil(() -> false, 10);
        // Save followed by back must leave result code 1, which is the code passed back to the
        // result screen.
        show.findViewById(R.id.saveButton).performClick();
        Hosting.runUntil(() -> false, 10);
        show.findViewById(R.id.backButton).performClick();
        assertEquals(1, shadowOf(show).getResultCode());

        // With result 1 delivered, closing and destroying the result screen must leave both the
        // recording and the video on disk.
        shadowOf(result.get()).receiveResult(watch, 1, null);
        result.get().findViewById(R.id.closeButton).performClick();
        assertTrue(result.get().isFinishing());
        result.pause().stop().destroy();
        assertTrue(recording.exists() && video.exists());
    }

    @Test
    public void tutorialVideoPlaysWithoutAFileAndOnAfterAPause() {
        // The tutorial plays from a raw resource URI, so media info is registered for that URI
        // rather than for a file.
        Uri tutorial = Uri.parse("android.resource://pt.zaltetro.guessup/" + R.raw.tutorial);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), tutorial),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        ActivityController<ShowVideoActivity> controller = Robolectric.buildActivity(ShowVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShowVideoActivity.class).putExtra("tutorial", true)).setup();
        ShowVideoActivity show = controller.get();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) show.findViewById(R.id.surfaceView))
                .getFakeSurfaceHolder();
        // The fake surface holder fires no callbacks on its own. Calling surfaceCreated on each
        // registered callback lets the screen attach its player.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Hosting.runUntil(() -> false, 5);

        assertTrue(show.isPlaying());
        assertFalse(show.isFinishing());
        assertEquals(View.GONE, show.findViewById(R.id.saveButton).getVisibility());
        // Playback must continue after a pause and resume. busObserved is true while the screen
        // listens on the bus and must be false after destroy.
        controller.pause().resume();
        assertTrue(show.isPlaying());
        assertTrue(Hosting.runUntil(Hosting::busObserved));
        controller.pause().stop().destroy();
        assertFalse(Hosting.busObserved());
    }

    @Test
    @Config(qualifiers = "land")
    public void aLargeVideoNarrowerThanTheLandscapeScreenFitsItsHeight() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShowVideoActivity show = Robolectric.buildActivity(ShowVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShowVideoActivity.class).putExtra("tutorial", true)).setup().get();
        ResizeSurfaceView surface = show.findViewById(R.id.surfaceView);
        int height = show.getResources().getDisplayMetrics().heightPixels;

        // A 2880 by 2160 video has a 4:3 ratio, so in landscape it takes the screen height and its
        // width follows. For example, a height of 720 gives 720 * 4 / 3 = 960 wide.
        surface.adjustSize(surface.getWidth(), surface.getHeight(), 2880, 2160);
        assertEquals(height, surface.getLayoutParams().height);
        assertEquals(height * 4 / 3, surface.getLayoutParams().width);
    }
}
