package pt.zaltetro.guessup.util.link;

import android.content.Context;

import pt.zaltetro.guessup.util.locale.LocaleUtils;

/** Links to the game's pages. */
public final class LinkUtils {

    private LinkUtils() {
    }

    /** The path of the game's page in the player's language, such as "fr" or "pt-BR". */
    public static String getSharePath(Context context) {
        return LocaleUtils.getLanguage(context);
    }
}
