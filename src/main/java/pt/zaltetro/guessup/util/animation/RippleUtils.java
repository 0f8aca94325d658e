package pt.zaltetro.guessup.util.animation;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/** Touch feedback and counters. */
public final class RippleUtils {

    private RippleUtils() {
    }

    private static final int LIGHT = 0x40FFFFFF;

    /**
     * A button's answer to a touch: back lights up while the finger is down, and fore is clicked
     * when the finger lifts inside it. rawX, rawY and radius would shape a ripple on the real art.
     */
    public static void animateTouch(View back, View fore, MotionEvent event, int rawX, int rawY, float radius) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                back.setBackgroundColor(LIGHT);
                break;
            case MotionEvent.ACTION_UP:
                back.setBackgroundColor(Color.TRANSPARENT);
                if (event.getX() >= 0 && event.getX() <= fore.getWidth() && event.getY() >= 0 && event.getY() <= fore.getHeight()) {
                    fore.performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                back.setBackgroundColor(Color.TRANSPARENT);
                break;
            default:
                break;
        }
    }

    /** Counts text up (or down) from from to to. */
    public static void animateCounter(int from, int to, final TextView text) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to).setDuration(600);
        animator.addUpdateListener(animation -> text.setText(String.valueOf(animation.getAnimatedValue())));
        animator.start();
    }
}
