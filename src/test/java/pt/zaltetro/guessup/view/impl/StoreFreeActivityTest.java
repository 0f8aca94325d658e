/*
 * Tests the free-coins page, whose rows reward watching a video, following a page and sharing a
 * post, and whose rate bar opens the store listing. Before each test, the page opens against a
 * fresh game server and the test waits for the watch-video row to be enabled. It reuses row, tap
 * and coins from StoreActivityTest.
 */
package pt.zaltetro.guessup.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pt.zaltetro.guessup.view.impl.StoreActivityTest.coins;
import static pt.zaltetro.guessup.view.impl.StoreActivityTest.row;
import static pt.zaltetro.guessup.view.impl.StoreActivityTest.tap;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.facebook.internal.NativeProtocol;

import gameserver.GameServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import pt.zaltetro.guessup.Hosting;
import pt.zaltetro.guessup.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class StoreFreeActivityTest {

    private GameServer server;
    private ActivityController<StoreFreeActivity> screen;
    private StoreFreeActivity page;
    private RecyclerView list;

    @Before
    public void open() {
        server = Hosting.start();
        screen = Robolectric.buildActivity(StoreFreeActivity.class).setup();
        page = screen.get();
        list = page.findViewById(R.id.recyclerView);
        // The watch-video row becoming enabled marks the point where the page is ready to be
        // tapped.
        Hosting.runUntil(() -> row(list, "coin_watch_video").enabled);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aWatchedVideoPaysItsRewardOnce() {
        // Storage write permission is granted before the tap. After the first credit, a further
        // wait must still leave exactly 5 coins, so the reward is paid only once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(list, "coin_watch_video");
        assertTrue(Hosting.runUntil(() -> coins() > 0));
        Hosting.runUntil(() -> false, 10);
        assertEquals(5, coins());
        screen.pause().stop().destroy();
        // Destroying the page must leave no bus listener behind.
        assertFalse(Hosting.busObserved());
    }

    @Test
    public void aFollowPaysOnceAndItsRowGoes() {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        // Registering an activity for the page's URL makes the shadow package manager report an
        // app that can open the follow intent.
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplegame/")), browser);
        tap(list, "coin_follow_facebook");
        ShadowActivity.IntentForResult follow = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("https://www.facebook.com/examplegame/", follow.intent.getDataString());
        // The cancelled result is delivered twice, through receiveResult and through
        // callOnActivityResult. The follow must still pay 10 coins in total and remove its row.
        shadowOf(page).receiveResult(follow.intent, Activity.RESULT_CANCELED, null);
        shadowOf(page).callOnActivityResult(follow.requestCode, Activity.RESULT_CANCELED, null);
        Hosting.runUntil(() -> false, 10);
        assertEquals(10, coins());
        assertNull(row(list, "coin_follow_facebook"));
    }

    @Test
    public void aFacebookSharePaysOnceAndItsRowGoes() {
        tap(list, "coin_share_facebook");
        ShadowActivity.IntentForResult share = shadowOf(page).getNextStartedActivityForResult();
        Bundle posted = new Bundle();
        posted.putString("post_id", "1");
        // Builds a protocol result carrying a post_id, as a completed share returns it. The page
        // must pay 100 coins and drop the share row.
        Intent result = NativeProtocol.createProtocolResultIntent(share.intent, posted, null);
        shadowOf(page).receiveResult(share.intent, Activity.RESULT_OK, result);
        Hosting.runUntil(() -> false, 10);
        assertEquals(100, coins());
        assertNull(row(list, "coin_share_facebook"));
    }

    @Test
    public void onlyThisPageShowsTheRateBarAndItOpensPlay() {
        assertTrue(page.findViewById(R.id.rateLayout).isShown());
        Hosting.runUntil(() -> false, 10);
        // The rate bar's button must open the market details URI for this package, while the paid
        // store page must hide the bar.
        page.findViewById(R.id.rateLayout).findViewById(R.id.buttonBody).performClick();
        Hosting.runUntil(() -> false, 10);
        assertEquals("market://details?id=" + page.getPackageName(), shadowOf(page).getNextStartedActivity().getDataString());
        assertFalse(Robolectric.buildActivity(StoreActivity.class).setup().get().findViewById(R.id.rateLayout).isShown());
    }
}
