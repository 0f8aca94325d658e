/*
 * Drives the launch flow under Robolectric against a game server that is started before each test
 * and stopped after it. The tests check which screen follows the sync, what the deck store holds
 * afterwards, and how VIP status is kept. Tests that launch go through launchUntilNextScreen,
 * which keeps its controller in a field so the same activity can later be paused, destroyed or
 * called into. storedDecks counts the SubCategory rows in the default Realm.
 */
package pt.zaltetro.guessup.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.Calendar;

import gameserver.GameServer;
import io.realm.Realm;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import pt.zaltetro.guessup.Hosting;
import pt.zaltetro.guessup.entities.subcategory.SubCategory;
import pt.zaltetro.guessup.entities.user.User;
import pt.zaltetro.guessup.util.preferences.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private GameServer server;
    /**
     * Set by launchUntilNextScreen or directly by a test, so the activity it drove can be torn
     * down or called into afterwards.
     */
    private ActivityController<LaunchActivity> controller;

    @Before
    public void startServer() {
        server = Hosting.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Intent launchUntilNextScreen() {
        controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        // A one-slot array lets the lambda keep the intent it finds, because a lambda cannot
        // assign a local variable. getNextStartedActivity removes the intent from the queue, so it
        // is stored here rather than read a second time.
        Intent[] next = new Intent[1];
        // The assertion fails the test if no next screen is started before runUntil gives up.
        assertTrue(Hosting.runUntil(() -> (next[0] = shadowOf(controller.get()).getNextStartedActivity()) != null));
        return next[0];
    }

    private int storedDecks() {
        return Realm.getDefaultInstance().where(SubCategory.class).findAll().size();
    }

    @Test
    public void splashOpensLaunchAfterThreeSecondsUnlessLeftBefore() {
        // Two splash screens are built: one is left to run, and the other is backed out of and
        // destroyed before its delay ends, so only the first may start LaunchActivity.
        ZaltetroActivity splash = Robolectric.buildActivity(ZaltetroActivity.class).setup().get();
        ActivityController<ZaltetroActivity> left = Robolectric.buildActivity(ZaltetroActivity.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();

        // peek leaves the intent queued so the next line can read and remove it. 31 is the span
        // passed to runUntil for this wait.
        assertTrue(Hosting.runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 31));
        assertEquals(LaunchActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void syncStoresTheChangedDecksThenOpensLanguageOnFirstRun() {
        Intent next = launchUntilNextScreen();

        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        // After the sync, three decks are stored and deck 2 holds nine words. A non-empty
        // PREF_UPDATE shows that the sync time was recorded.
        assertEquals(3, storedDecks());
        SubCategory movies = Realm.getDefaultInstance().where(SubCategory.class).equalTo("id", 2).findFirst();
        assertEquals(9, movies.getWords().size());
        assertFalse(PreferenceUtils.getString(RuntimeEnvironment.getApplication(), "PREF_UPDATE", "").isEmpty());
    }

    @Test
    public void withNoChangesLaterRunsGoStraightHomeWithoutDownloading() {
        // An update time far in the future and a cleared first-run flag make this a later run with
        // nothing newer to fetch. No deck may be stored, and the next screen is home rather than
        // language.
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "PREF_UPDATE", "2030-01-01 00:00:00");
        PreferenceUtils.putBoolean(RuntimeEnvironment.getApplication(), "PREF_FIRST_TIME", false);

        Intent next = launchUntilNextScreen();

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, storedDecks());
    }

    @Test
    public void serverDownStillLeavesForTheNextScreenAndStopsWaiting() {
        // The server is stopped before launch so the sync cannot reach it, yet the launch must
        // still move on to a next screen.
        server.stop();

        assertNotNull(launchUntilNextScreen());
        assertEquals(0, storedDecks());
        controller.pause().stop().destroy();
        // After teardown, the main looper keeps running with a condition that never holds. A next
        // scheduled task time of zero then means no wait or retry outlives the activity.
        Hosting.runUntil(() -> false, 20);
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void vipCheckRemovesAnExpiredSubscriptionAndActivatesARenewingOne() {
        controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        User user = Realm.getDefaultInstance().where(User.class).findFirst();
        // The user is flagged as VIP first, so the expired check has a flag to clear.
        user.setVip(true);
        Calendar twoMonthsAgo = Calendar.getInstance();
        twoMonthsAgo.add(Calendar.MONTH, -2);

        // A purchase two months old that is not renewing clears the flag, and one made now with
        // renewal on sets it again. Each result is read back through a fresh query.
        controller.get().validateSubscription(twoMonthsAgo.getTimeInMillis(), "GPA.1234-5678", false, user);
        assertFalse(Realm.getDefaultInstance().where(User.class).findFirst().getVip());

        controller.get().validateSubscription(System.currentTimeMillis(), "GPA.1234-5678", true, user);
        assertTrue(Realm.getDefaultInstance().where(User.class).findFirst().getVip());
    }
}
