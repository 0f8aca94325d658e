package pt.zaltetro.guessup.util.color;

import android.graphics.Color;

/** Colour arithmetic. */
public final class ColorUtils {

    private ColorUtils() {
    }

    /** color darkened by factor: 0.4 takes 40 % off each channel; alpha is kept. */
    public static int shade(int color, float factor) {
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * (1 - factor)),
                (int) (Color.green(color) * (1 - factor)), (int) (Color.blue(color) * (1 - factor)));
    }
}
