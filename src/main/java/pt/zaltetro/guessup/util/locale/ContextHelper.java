package pt.zaltetro.guessup.util.locale;

import android.content.Context;

/** Gives a screen the resources of the game's language. */
public final class ContextHelper {

    private ContextHelper() {
    }

    public static Context wrap(Context context) {
        return LocaleUtils.createLocalizedContext(context, LocaleUtils.getLanguage(context));
    }
}
