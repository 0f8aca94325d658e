/*
 * Stand-in for com.beloo.widget.chipslayoutmanager.ChipsLayoutManager of Beloo's
 * ChipsLayoutManager library, which no registry here serves: lays the items out in rows, left to
 * right, a new row when one is full; the centre strategy centres each row (the last one too when
 * asked). No scrolling.
 */
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    public static final int STRATEGY_CENTER = 5;

    private int rowStrategy;
    private boolean withLastRow;

    ChipsLayoutManager(Context context) {
    }

    public static Builder newBuilder(Context context) {
        return new ChipsLayoutManager(context).new Builder();
    }

    public class Builder {

        public Builder setRowStrategy(int rowStrategy) {
            ChipsLayoutManager.this.rowStrategy = rowStrategy;
            return this;
        }

        public Builder withLastRow(boolean withLastRow) {
            ChipsLayoutManager.this.withLastRow = withLastRow;
            return this;
        }

        public ChipsLayoutManager build() {
            return ChipsLayoutManager.this;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        // Every item is bound and laid out, even those below the visible area; the library adds
        // only the items that fit on screen.
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int viewWidth = getDecoratedMeasuredWidth(view) + margins(view);
            if (!row.isEmpty() && rowWidth + viewWidth > width) {
                top = layoutRow(row, rowWidth, width, top, false);
                row.clear();
                rowWidth = 0;
            }
            row.add(view);
            rowWidth += viewWidth;
        }
        layoutRow(row, rowWidth, width, top, true);
    }

    /** Places one row and returns the top of the next one. */
    private int layoutRow(List<View> row, int rowWidth, int width, int top, boolean lastRow) {
        // Only the centre strategy changes placement here; any other strategy value gives
        // left-aligned rows, while the library also fills or spaces rows for its other strategies.
        boolean centre = rowStrategy == STRATEGY_CENTER && (!lastRow || withLastRow);
        int left = getPaddingLeft() + (centre ? Math.max(0, (width - rowWidth) / 2) : 0);
        int height = 0;
        for (View view : row) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int viewLeft = left + params.leftMargin;
            layoutDecorated(view, viewLeft, top + params.topMargin, viewLeft + getDecoratedMeasuredWidth(view),
                    top + params.topMargin + getDecoratedMeasuredHeight(view));
            left += getDecoratedMeasuredWidth(view) + margins(view);
            height = Math.max(height, getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin);
        }
        return top + height;
    }

    private static int margins(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return params.leftMargin + params.rightMargin;
    }
}
