package pt.zaltetro.guessup.util.lifecycle;

/** Hooks the screens call as they come and go. */
public final class LifecycleUtils {

    private LifecycleUtils() {
    }

    /** Called from a screen's onStart; this version has nothing to do there yet. */
    public static void onActivityStart() {
    }
}
