/*
 * Checks under Robolectric how TutorialActivity's skip button behaves when the activity is opened
 * in two ways. On a first run, play starts an activity whose tutorial extra is true. Skip then
 * clears the first-time preference, opens HomeActivity and finishes. Opened with the settings
 * extra, skip only finishes, starts nothing and leaves the preference as it was.
 */
package pt.zaltetro.guessup.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.util.preferences.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    @Test
    public void skipOnTheFirstRunOpensHomeAndFromSettingsOnlyCloses() {
        TutorialActivity firstRun = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        // The buttons ignore taps within 1000 ms of the clock's start.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        firstRun.findViewById(R.id.playButton).performClick();
        // Reading the next started intent removes it from the shadow's queue, so the later read
        // sees only the intent that skip starts.
        assertTrue(shadowOf(firstRun).getNextStartedActivity().getBooleanExtra("tutorial", false));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        firstRun.findViewById(R.id.skipButton).performClick();
        assertFalse(PreferenceUtils.getBoolean(firstRun, "PREF_FIRST_TIME", true));
        assertEquals(HomeActivity.class.getName(), shadowOf(firstRun).getNextStartedActivity().getComponent().getClassName());
        assertTrue(firstRun.isFinishing());

        // Resets the flag so the settings run can show that its skip leaves it alone; otherwise
        // the first run's false would remain and the last assertion would fail.
        PreferenceUtils.putBoolean(firstRun, "PREF_FIRST_TIME", true);
        Intent fromSettings = new Intent(RuntimeEnvironment.getApplication(), TutorialActivity.class).putExtra("settings", true);
        TutorialActivity settings = Robolectric.buildActivity(TutorialActivity.class, fromSettings).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        settings.findViewById(R.id.skipButton).performClick();
        assertTrue(settings.isFinishing());
        // Null here means skip started no activity at all.
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertTrue(PreferenceUtils.getBoolean(settings, "PREF_FIRST_TIME", false));
    }
}
