package pt.zaltetro.guessup.util.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;

/** Colouring of views. */
public final class ViewHelper {

    private ViewHelper() {
    }

    /** Tints the view's background with the colour resource colorRes. */
    public static void tintBackground(Context context, View view, int colorRes) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)));
    }
}
