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

/**
 * Touch ripples, counters, and the enter and exit animations of a screen whose views grow out of
 * the views they were opened from. Such a screen gets, per view, a Bundle with the source view's
 * place on screen ("x", "y", "width", "height" in pixels); without one, the view fades.
 */
public final class RippleUtils {

    private static final long DURATION = 300;

    private RippleUtils() {
    }

    /**
     * Shows a ripple on touchArea from where the finger is (rawX, rawY on screen), with corners of
     * the given radius, and clicks touchArea when the finger lifts on it; background, the button's
     * face, shrinks a little while pressed.
     */
    public static void ripple(View background, View touchArea, MotionEvent event, int rawX, int rawY, float radius) {
        if (!(touchArea.getBackground() instanceof RippleDrawable)) {
            GradientDrawable mask = new GradientDrawable();
            mask.setCornerRadius(radius);
            mask.setColor(0xFFFFFFFF);
            touchArea.setBackground(new RippleDrawable(ColorStateList.valueOf(0x40FFFFFF), null, mask));
        }
        int[] location = new int[2];
        touchArea.getLocationOnScreen(location);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchArea.getBackground().setHotspot(rawX - location[0], rawY - location[1]);
                touchArea.setPressed(true);
                background.animate().scaleX(0.96f).scaleY(0.96f).setDuration(100).start();
                break;
            case MotionEvent.ACTION_UP:
                release(background, touchArea);
                boolean inside = rawX >= location[0] && rawX <= location[0] + touchArea.getWidth()
                        && rawY >= location[1] && rawY <= location[1] + touchArea.getHeight();
                if (inside) {
                    touchArea.performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                release(background, touchArea);
                break;
            default:
                break;
        }
    }

    private static void release(View background, View touchArea) {
        touchArea.setPressed(false);
        background.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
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

    /** Counts the number shown in view from from to to. */
    public static void animateCounter(int from, int to, final TextView view) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(600);
        animator.addUpdateListener(animation -> view.setText(String.valueOf(animation.getAnimatedValue())));
        animator.start();
    }
}
