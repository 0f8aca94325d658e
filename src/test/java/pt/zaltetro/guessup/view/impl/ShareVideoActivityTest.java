package pt.zaltetro.guessup.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.util.file.FileHelper;

@RunWith(RobolectricTestRunner.class)
public class ShareVideoActivityTest {

    @Test
    public void instagramShareWithoutTheAppSaysItIsMissing() throws Exception {
        File video = FileHelper.getVideoFile(FileHelper.getOutputPath(), "round", false);
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), new byte[]{1});
        ShareVideoActivity share = Robolectric.buildActivity(ShareVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareVideoActivity.class).putExtra("nameFile", "round"))
                .setup().get();

        share.findViewById(R.id.instagramButton).findViewById(R.id.touchArea).performClick();

        assertEquals(share.getString(R.string.share_video_activity_not_found_instagram), ShadowToast.getTextOfLatestToast());
        assertFalse(share.isFinishing());
    }
}
