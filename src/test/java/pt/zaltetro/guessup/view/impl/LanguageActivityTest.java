/*
 * Robolectric test of the language screen's first run: the close button is hidden, picking French
 * changes the title at once, and Next stores "fr", clears the first-time pref and opens the home
 * screen.
 */
package pt.zaltetro.guessup.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.util.locale.LocaleUtils;
import pt.zaltetro.guessup.util.preferences.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    @Test
    public void firstRunPickFrenchThenNextStoresItAndOpensHome() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.closeButton).getVisibility());

        activity.findViewById(R.id.frenchButton).performClick();
        assertEquals("Choisissez votre langue", ((TextView) activity.findViewById(R.id.titleText)).getText().toString());

        // Next ignores taps within 1000 ms of the clock's start; Robolectric's clock starts near 0.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(R.id.nextButton).performClick();

        // Read with default true, so the test passes only if Next stored false.
        assertFalse(PreferenceUtils.getBoolean(activity, "PREF_FIRST_TIME", true));
        assertEquals("fr", LocaleUtils.getLanguage(activity));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
