package pt.zaltetro.guessup.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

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

    /** What is left until date, such as "3d 5h" (nothing left gives "0d 0h"). */
    public static String formatTimeLeft(Date date) {
        long left = Math.max(0, date.getTime() - System.currentTimeMillis());
        return String.format(Locale.US, "%dd %dh", TimeUnit.MILLISECONDS.toDays(left), TimeUnit.MILLISECONDS.toHours(left) % 24);
    }
}
