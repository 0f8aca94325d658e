package pt.zaltetro.guessup.util.color;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import pt.zaltetro.guessup.R;

/** Colours as the screens use them. */
public final class ColorUtils {

    /** One colour per team, in the order the teams were made. */
    private static final int[] TEAM_COLORS = {R.color.warm_pink, R.color.neon_blue, R.color.team_green, R.color.team_orange};

    private ColorUtils() {
    }

    /** The colour resource as "#RRGGBB". */
    public static String getHexColor(Context context, int colorRes) {
        return String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(context, colorRes));
    }

    /** The colour resource of the team at this index. */
    public static int getTeamColor(int index) {
        return TEAM_COLORS[index % TEAM_COLORS.length];
    }

    /** The colour with its red, green and blue multiplied by factor (below 1 darkens it), alpha kept. */
    public static int shade(int color, float factor) {
        return Color.argb(Color.alpha(color), Math.min(255, Math.round(Color.red(color) * factor)),
                Math.min(255, Math.round(Color.green(color) * factor)), Math.min(255, Math.round(Color.blue(color) * factor)));
    }
}
