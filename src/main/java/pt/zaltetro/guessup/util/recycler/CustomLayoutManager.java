/*
 * Slows RecyclerView smooth scrolling to a fixed pace. smoothScrollToPosition builds a
 * LinearSmoothScroller that asks this layout manager for the scroll direction and uses its own
 * per-pixel speed, then aims it at the target position and starts it.
 */
package pt.zaltetro.guessup.util.recycler;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class CustomLayoutManager extends LinearLayoutManager {

	/**
	 * Kept from the constructor because the LinearSmoothScroller built on each scroll request
	 * needs a Context.
	 */
	private Context context;

	public CustomLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
		this.context = context;
	}

	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
		LinearSmoothScroller smoothScroller = new LinearSmoothScroller(context) {
			@Override
			public PointF computeScrollVectorForPosition(int targetPosition) {
				return CustomLayoutManager.this.computeScrollVectorForPosition(targetPosition);
			}

			 @Override
			 protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
				 // Milliseconds spent per pixel, scaled by screen density. At 160 dpi this is 50 /
				 // 160 = 0.3125 ms, so a 1000 px scroll takes about 312 ms.
				 return 50f/displayMetrics.densityDpi;
			 }
		};

		smoothScroller.setTargetPosition(position);
		startSmoothScroll(smoothScroller);
	}
}
