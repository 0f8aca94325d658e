package pt.zaltetro.guessup.util.color;

import android.graphics.Color;

/** Colour arithmetic. */
public final class ColorUtils {

    private ColorUtils() {
    }

    /** The colour with its red, green and blue scaled by factor (below 1 darkens it). */
    public static int shade(int color, float factor) {
        return Color.argb(Color.alpha(color),
                Math.min(255, Math.round(Color.red(color) * factor)),
                Math.min(255, Math.round(Color.green(color) * factor)),
                Math.min(255, Math.round(Color.blue(color) * factor)));
    }
}
