/*
 * Fits a SurfaceView to a video's aspect ratio. adjustSize picks a width and height from the
 * display's orientation and the video's shape, and writes them into the view's current layout
 * params. It then fixes the surface buffer to the video's pixel size and makes the view visible.
 * Portrait displays size against the device dimensions passed in, while landscape displays size
 * against the display metrics. When either video dimension is zero or less, nothing changes.
 */
package pt.zaltetro.guessup.util.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

public class ResizeSurfaceView extends SurfaceView {

    public ResizeSurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ResizeSurfaceView(Context context) {
        super(context);
    }

    public void adjustSize(int deviceWidth, int deviceHeight, int videoWidth, int videoHeight) {
        if (videoWidth > 0 && videoHeight > 0) {
            // The view must already have layout params, from being added to a parent, because
            // their fields are written directly below.
            ViewGroup.LayoutParams params = getLayoutParams();
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();

            int w = metrics.widthPixels;
            int h = metrics.heightPixels;
            // Always evaluates to 0, so each h - dp below equals h.
            int dp = (int) (getContext().getResources().getDisplayMetrics().density * 0);
            float a;

            // In portrait, a is width over height. In landscape, it is height over width, so the
            // two orientation branches divide and multiply by a in opposite senses.
            if (w < h)
                a = (float) videoWidth / videoHeight;
            else
                a = (float) videoHeight / videoWidth;


            if (w < h) {
                if (videoWidth > videoHeight) {

                    // Example: device 1080x1920 and video 1920x1080 give a ≈ 1.778. 1080 / 1.778 ≈
                    // 607 is not above 1920, so the else branch sets height 607 and width 1080.
                    if (deviceWidth / a > deviceHeight) {
                        params.height = deviceHeight;
                        params.width = (int) (deviceHeight * a);
                    } else {
                        params.height = (int) (deviceWidth / a);
                        params.width = deviceWidth;
                    }

                } else if (videoWidth <= videoHeight) {
                    // Example: device 1080x1920 and video 1080x1920 give a = 0.5625. 1920 * 0.5625
                    // = 1080 is not above 1080, so height is 1920 and width is 1080.
                    if (deviceHeight * a > deviceWidth) {

                        params.height = (int) (deviceWidth / a);
                        params.width = deviceWidth;
                    } else {
                        params.height = deviceHeight;
                        params.width = (int) (deviceHeight * a);
                    }

                }

            } else if (w > h) {
                if (videoWidth > videoHeight) {
                    // Example: display 1920x1080 and video 1280x720 give a = 0.5625. 1920 * 0.5625
                    // = 1080 is not above 1080, so height is 1080 and width is 1920.
                    if (w * a > h) {
                        params.height = h - dp;
                        params.width = (int) (params.height / a);
                    } else {
                        params.height = (int) (w * a);
                        params.width = w;
                    }

                } else if (videoWidth < videoHeight) {

                    params.height = h - dp;
                    params.width = (int) (params.height / a);
                } else {

                    params.height = h - dp;
                    params.width = params.height;
                }
            }

            setLayoutParams(params);

            // Changes the height and width to the specified *pixels*
            getHolder().setFixedSize(videoWidth, videoHeight);
            setVisibility(View.VISIBLE);
        }
    }
}
