/*
 * Reads and writes single settings by key in the app's default shared preferences, fetching that
 * store on each call; each read falls back to the caller's default when the key is unset.
 */
package pt.zaltetro.guessup.util.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The app's settings, kept in the default shared preferences. */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply updates the in-memory values at once, so a read right after sees them, and writes
        // to disk in the background without reporting failure.
        preferences(context).edit().putInt(key, value).apply();
    }

    /**
     * A null default, as LocaleUtils passes for PREF_LANGUAGE, lets a caller tell an unset key
     * from a stored value.
     */
    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }
}
