/*
 * Checks the Instagram share on the share-video screen. With no Instagram package installed, a tap
 * only shows a toast and the screen stays open. Once the package is installed, the tap sends an
 * intent that grants read access to a stream URI the content resolver can open.
 */
package pt.zaltetro.guessup.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.util.file.FileHelper;

@RunWith(RobolectricTestRunner.class)
public class ShareVideoActivityTest {

    @Test
    public void instagramShareSaysTheAppIsMissingElseHandsItAReadableVideo() throws Exception {
        // A one-byte file is written at the path the screen builds from the name "round", so there
        // is a video to share. mkdirs runs first because the output folder may not exist yet.
        File video = FileHelper.getVideoFile(FileHelper.getOutputPath(), "round", false);
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), new byte[]{1});
        ShareVideoActivity share = Robolectric.buildActivity(ShareVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareVideoActivity.class).putExtra("nameFile", "round"))
                .setup().get();

        share.findViewById(R.id.instagramButton).findViewById(R.id.touchArea).performClick();

        assertEquals(share.getString(R.string.share_video_activity_not_found_instagram), ShadowToast.getTextOfLatestToast());
        assertFalse(share.isFinishing());

        // As on the phone, the public folders stand in the external storage the file provider serves.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // A bare PackageInfo with an ApplicationInfo is enough for the shadow package manager to
        // report Instagram as installed.
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        instagram.applicationInfo = new ApplicationInfo();
        shadowOf(share.getPackageManager()).installPackage(instagram);
        share.findViewById(R.id.instagramButton).findViewById(R.id.touchArea).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Querying the URI through the content resolver shows it resolves to the saved file: the
        // display name and size must match the file written above.
        try (Cursor file = share.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals(video.getName(), file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(video.length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
