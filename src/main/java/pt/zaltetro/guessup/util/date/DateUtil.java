package pt.zaltetro.guessup.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as the game server writes and reads them. */
public final class DateUtil {

    private DateUtil() {
    }

    public static String formatDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    /** Whole days from date to now; a missing date counts as long ago. */
    public static long getDaysSince(Date date) {
        return date == null ? Long.MAX_VALUE : (System.currentTimeMillis() - date.getTime()) / 86400000L;
    }
}
