package pt.zaltetro.guessup.util.locale;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import pt.zaltetro.guessup.util.preferences.PreferenceUtils;

/**
 * The game's language: the one picked on the language screen (PREF_LANGUAGE), else the phone's
 * when the game has it, else English.
 */
public final class LocaleUtils {

    private static final List<String> LANGUAGES = Arrays.asList("en", "fr", "it", "pt", "es", "pt-BR");

    private LocaleUtils() {
    }

    public static String getLanguage(Context context) {
        String chosen = PreferenceUtils.getString(context, "PREF_LANGUAGE", null);
        if (chosen != null) {
            return chosen;
        }
        Locale locale = Locale.getDefault();
        String tag = locale.getLanguage() + "-" + locale.getCountry();
        if (LANGUAGES.contains(tag)) {
            return tag;
        }
        return LANGUAGES.contains(locale.getLanguage()) ? locale.getLanguage() : "en";
    }

    /** A context whose resources are those of the language code, such as "fr" or "pt-BR". */
    public static Context createLocalizedContext(Context context, String code) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.forLanguageTag(code));
        return context.createConfigurationContext(configuration);
    }
}
