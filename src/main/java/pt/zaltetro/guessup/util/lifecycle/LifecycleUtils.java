package pt.zaltetro.guessup.util.lifecycle;

import android.content.Context;
import android.content.Intent;

import pt.zaltetro.guessup.App;
import pt.zaltetro.guessup.service.BackgroundSoundService;
import pt.zaltetro.guessup.util.preferences.PreferenceUtils;

/** Hooks the screens call as they come and go. */
public final class LifecycleUtils {

    private LifecycleUtils() {
    }

    /** Called from a screen's onStart: plays the background music, muted while the player has turned music off. */
    public static void onActivityStart() {
        Context context = App.getInstance();
        context.startService(new Intent(context, BackgroundSoundService.class).setAction("pt.zaltetro.guessup.playsound"));
        if (!PreferenceUtils.getBoolean(context, "PREF_MUSIC", true)) {
            context.startService(new Intent(context, BackgroundSoundService.class).setAction("pt.zaltetro.guessup.mutesound"));
        }
    }
}
