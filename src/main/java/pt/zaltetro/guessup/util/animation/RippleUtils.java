package pt.zaltetro.guessup.util.animation;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/** Touch feedback of the app's buttons, and counters. */
public final class RippleUtils {

    private RippleUtils() {
    }

    /**
     * For a touch listener that consumes the touch: a ripple on face from the finger (rawX, rawY
     * on screen), within face's corners of the given radius, and a click on touchArea when the
     * finger lifts inside it.
     */
    public static void animateTouch(View face, View touchArea, MotionEvent event, int rawX, int rawY, float radius) {
        if (!(face.getForeground() instanceof RippleDrawable)) {
            GradientDrawable mask = new GradientDrawable();
            mask.setCornerRadius(radius);
            mask.setColor(0xFFFFFFFF);
            face.setForeground(new RippleDrawable(ColorStateList.valueOf(0x40FFFFFF), null, mask));
        }
        RippleDrawable ripple = (RippleDrawable) face.getForeground();
        int[] location = new int[2];
        face.getLocationOnScreen(location);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ripple.setHotspot(rawX - location[0], rawY - location[1]);
                ripple.setState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled});
                break;
            case MotionEvent.ACTION_UP:
                ripple.setState(new int[]{android.R.attr.state_enabled});
                if (event.getX() >= 0 && event.getX() < touchArea.getWidth()
                        && event.getY() >= 0 && event.getY() < touchArea.getHeight()) {
                    touchArea.performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                ripple.setState(new int[]{android.R.attr.state_enabled});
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
