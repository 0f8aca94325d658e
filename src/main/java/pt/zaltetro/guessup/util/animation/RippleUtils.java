package pt.zaltetro.guessup.util.animation;

import android.view.MotionEvent;
import android.view.View;

/** Touch feedback for the app's drawn buttons. */
public final class RippleUtils {

    private RippleUtils() {
    }

    /**
     * Shades face while touchArea is held and clicks touchArea when the touch ends on it (rawX, rawY
     * on the screen): the callers consume the touch events, so the click comes from here. The shade
     * needs no radius, so radius goes unused.
     */
    public static void animateTouch(View face, View touchArea, MotionEvent event, int rawX, int rawY, float radius) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                face.setAlpha(0.7f);
                break;
            case MotionEvent.ACTION_UP:
                face.setAlpha(1f);
                int[] at = new int[2];
                touchArea.getLocationOnScreen(at);
                if (rawX >= at[0] && rawX < at[0] + touchArea.getWidth() && rawY >= at[1] && rawY < at[1] + touchArea.getHeight()) {
                    touchArea.performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                face.setAlpha(1f);
                break;
            default:
                break;
        }
    }
}
