package pt.zaltetro.guessup.util.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A ViewPager whose swiping can be limited to going back, or stopped; paging from code always works. */
public class SwipeableViewPager extends ViewPager {

    /** all: both ways; left: only back to the page on the left; none: no swiping. */
    public enum SwipeDirection { all, left, none }

    private SwipeDirection direction = SwipeDirection.all;
    private float startX;

    public SwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowedSwipeDirection(SwipeDirection direction) {
        this.direction = direction;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return allows(event) && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return allows(event) && super.onTouchEvent(event);
    }

    private boolean allows(MotionEvent event) {
        if (direction == SwipeDirection.all) {
            return true;
        }
        if (direction == SwipeDirection.none) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startX = event.getX();
        }
        // Going back to the left page means the finger moves right.
        return event.getActionMasked() != MotionEvent.ACTION_MOVE || event.getX() >= startX;
    }
}
