/*
 * Tests the React Native module's sign-in promise and its gallery intent under Robolectric, using
 * one context and module per test instance. A test that needs a current activity calls resume
 * first, which builds a real Activity and reports it to the context as resumed. signIn passes a
 * promise whose resolve callback stores the value and whose reject callback fails the test, then
 * returns the stored value at once. After each test the signed-in player is cleared.
 */
package com.elvaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.android.gms.games.PlayGames;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ElvaRiaModuleTest {

    private final ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    private final ElvaRiaModule module = new ElvaRiaModule(context);

    @After
    public void signOut() {
        // Clears the signed-in player so a player set by one test does not carry over into the
        // next.
        PlayGames.setSignedInPlayer(null);
    }

    private Activity resume() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Reporting the host resume is what makes the built activity the context's current
        // activity, and the sign-in and gallery calls depend on that.
        context.onHostResume(activity);
        return activity;
    }

    private Object signIn() {
        // A one-element array lets the lambda write the value. The value is read right after the
        // call, so it stays null unless the module resolves synchronously.
        Object[] resolved = {null};
        module.signIn(new PromiseImpl(args -> resolved[0] = args[0], args -> fail("rejected")));
        return resolved[0];
    }

    @Test
    public void signInResolvesThePlayerIdWhenSignedIn() {
        resume();
        PlayGames.setSignedInPlayer("player-1");
        assertEquals("player-1", signIn());
    }

    @Test
    public void signInResolvesEmptyWhenSignedOut() {
        resume();
        assertEquals("", signIn());
    }

    @Test
    public void signInResolvesEmptyWithNoActivity() {
        // No activity has been resumed here, so the test expects an empty id even though a player
        // is signed in.
        PlayGames.setSignedInPlayer("player-1");
        assertEquals("", signIn());
    }

    @Test
    public void openGalleryStartsAViewIntentForImages() {
        Activity activity = resume();
        module.openGallery();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("image/*", started.getType());
    }
}
