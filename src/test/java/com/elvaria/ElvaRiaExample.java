package com.elvaria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.android.gms.games.PlayGames;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The example (mvn -q test -Dtest=ElvaRiaExample): the React Native host can't run here, so this
 * class does its part and no more. It creates the module on a React application context whose
 * current activity is resumed, calls signIn with a Play Games player signed in and signed out, then
 * openGallery, and prints what each call resolved or started.
 */
@RunWith(RobolectricTestRunner.class)
public class ElvaRiaExample {

    @Test
    public void example() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        context.onHostResume(activity);
        ElvaRiaModule module = new ElvaRiaModule(context);
        System.out.println("module " + module.getName());

        PlayGames.setSignedInPlayer("player-1");
        module.signIn(promise("signIn, signed in as player-1"));
        PlayGames.setSignedInPlayer(null);
        module.signIn(promise("signIn, signed out"));

        module.openGallery();
        Intent started = shadowOf(activity).getNextStartedActivity();
        System.out.println("openGallery: started " + started.getAction() + ", type " + started.getType());
    }

    private static Promise promise(String call) {
        return new PromiseImpl(args -> System.out.println(call + ": resolved \"" + args[0] + "\""),
                args -> System.out.println(call + ": rejected"));
    }
}
