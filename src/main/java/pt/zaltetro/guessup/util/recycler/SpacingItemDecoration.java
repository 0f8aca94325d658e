/*
 * Adds a top offset to every row of a RecyclerView except the first, so gaps fall only between
 * rows.
 */
package pt.zaltetro.guessup.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Puts a gap (a dimension resource) between a list's rows. */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public SpacingItemDecoration(Context context, int spacingRes) {
        // Resolved once, to whole pixels for the screen's density.
        this.spacing = context.getResources().getDimensionPixelSize(spacingRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no offset, and neither does a view with no adapter position (NO_POSITION
        // is -1).
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = spacing;
        }
    }
}
