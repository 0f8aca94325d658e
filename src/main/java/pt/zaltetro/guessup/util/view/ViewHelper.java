package pt.zaltetro.guessup.util.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.TextView;

/** Colouring of views. */
public final class ViewHelper {

    private ViewHelper() {
    }

    /** Tints the view's background with the colour resource colorRes. */
    public static void tintBackground(Context context, View view, int colorRes) {
        tintBackground(view, ContextCompat.getColor(context, colorRes));
    }

    /** Tints the view's background with the colour color. */
    public static void tintBackground(View view, int color) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
    }

    /** Gives the view the colour resource colorRes as its background while it is pressed. */
    public static void applyPressedColor(Context context, View view, int colorRes) {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(ContextCompat.getColor(context, colorRes)));
        background.addState(new int[0], new ColorDrawable(0));
        ViewCompat.setBackground(view, background);
    }

    /** Colours the text with the colour resource colorRes. */
    public static void applyColor(Context context, TextView text, int colorRes) {
        text.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
