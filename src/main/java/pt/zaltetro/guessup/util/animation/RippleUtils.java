package pt.zaltetro.guessup.util.animation;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/** Touch feedback for the game's drawn buttons. */
public final class RippleUtils {

    private RippleUtils() {
    }

    /**
     * Dims target while touchArea is held and clicks touchArea when the touch ends on it (within
     * radius of its edges): the caller's touch listener consumes the events, so the click comes
     * from here.
     */
    public static void animateTouch(View target, View touchArea, MotionEvent event, int rawX, int rawY, float radius) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                target.setAlpha(0.7f);
                break;
            case MotionEvent.ACTION_UP:
                target.setAlpha(1f);
                Rect bounds = new Rect();
                touchArea.getGlobalVisibleRect(bounds);
                bounds.inset((int) -radius, (int) -radius);
                if (bounds.contains(rawX, rawY)) {
                    touchArea.performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                target.setAlpha(1f);
                break;
            default:
                break;
        }
    }
}
