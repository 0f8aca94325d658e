/*
 * Stand-in for me.relex.circleindicator.CircleIndicator of the CircleIndicator library (1.x, for the
 * support ViewPager), which no registry here serves: one dot per page, the current one opaque.
 */
package me.relex.circleindicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class CircleIndicator extends LinearLayout {

    /**
     * attrs goes only to LinearLayout: the library's ci_ attributes for dot size, margin and
     * drawable are not read, so dots stay fixed 8dp white squares.
     */
    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        removeAllViews();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            View dot = new View(getContext());
            dot.setBackgroundColor(Color.WHITE);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }
}
