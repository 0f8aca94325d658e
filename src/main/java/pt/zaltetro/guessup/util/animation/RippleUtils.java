package pt.zaltetro.guessup.util.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/** Touch feedback of the app's buttons, enter and exit animations, and counters. */
public final class RippleUtils {

    private static final long DURATION = 300;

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

    /**
     * Places view, before the first frame, where extra says its source view was, and keeps the
     * move in state for the exit; without extra, the view starts transparent.
     */
    public static void prepareEnter(Bundle extra, Bundle state, View view) {
        if (extra == null) {
            view.setAlpha(0f);
            return;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float scaleX = view.getWidth() == 0 ? 1f : (float) extra.getInt("width") / view.getWidth();
        float scaleY = view.getHeight() == 0 ? 1f : (float) extra.getInt("height") / view.getHeight();
        state.putFloat("dx", extra.getInt("x") - location[0]);
        state.putFloat("dy", extra.getInt("y") - location[1]);
        state.putFloat("scaleX", scaleX);
        state.putFloat("scaleY", scaleY);
        view.setPivotX(0);
        view.setPivotY(0);
        view.setTranslationX(state.getFloat("dx"));
        view.setTranslationY(state.getFloat("dy"));
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
    }

    /** Moves view from where prepareEnter put it to its own place, then gives it endVisibility. */
    public static void animateEnter(final View view, Animator.AnimatorListener listener, final int endVisibility) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f));
        animator.setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(endVisibility);
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /** Moves view back to where it came from (state from prepareEnter), or fades it without one. */
    public static void animateExit(Bundle extra, Bundle state, View view, Animator.AnimatorListener listener) {
        ObjectAnimator animator;
        if (extra == null || !state.containsKey("dx")) {
            animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f);
        } else {
            animator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_X, state.getFloat("dx")),
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, state.getFloat("dy")),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, state.getFloat("scaleX")),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, state.getFloat("scaleY")));
        }
        animator.setDuration(DURATION);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /** Counts text up (or down) from from to to. */
    public static void animateCounter(int from, int to, final TextView text) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to).setDuration(600);
        animator.addUpdateListener(animation -> text.setText(String.valueOf(animation.getAnimatedValue())));
        animator.start();
    }
}
