package pt.zaltetro.guessup.util.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;

/**
 * Playback controls over a video: a tap on the video pauses or resumes it, the controls show
 * while it is paused or over and hide a while after it plays, and the player's position is
 * polled every 200 ms while it plays.
 */
public class VideoController {

    private static final long POLL_MS = 200;
    private static final long HIDE_MS = 3000;

    private final VideoControlListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean seekToEnd;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (!seekToEnd && listener.isPlaying()) {
                listener.getCurrentPosition();
                handler.postDelayed(this, POLL_MS);
            }
        }
    };

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            if (listener.isPlaying()) {
                listener.hideControls();
            }
        }
    };

    private VideoController(VideoControlListener listener, View surface, View controlsLayout) {
        this.listener = listener;
        View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (VideoController.this.listener.isPlaying()) {
                    VideoController.this.listener.pause();
                    VideoController.this.listener.showControls();
                } else if (!seekToEnd) {
                    VideoController.this.listener.play();
                    start();
                }
            }
        };
        if (surface != null) {
            surface.setOnClickListener(toggle);
        }
        controlsLayout.setOnClickListener(toggle);
        listener.onControlsReady();
    }

    /** Follows playback: polls the position and hides the controls a while later. */
    public void start() {
        handler.removeCallbacks(poll);
        handler.post(poll);
        handler.removeCallbacks(hide);
        handler.postDelayed(hide, HIDE_MS);
    }

    /** Marks playback as over (true): polling stops and the controls show. */
    public void setSeekToEnd(boolean seekToEnd) {
        this.seekToEnd = seekToEnd;
        if (seekToEnd) {
            handler.removeCallbacks(poll);
            listener.showControls();
        }
    }

    /** Plays the video again from the start. */
    public void replay() {
        seekToEnd = false;
        listener.seekTo(0);
        listener.play();
        start();
    }

    /** Builds a controller for a player and the view that holds its controls. */
    public static class VideoControllerBuilder {

        private final VideoControlListener listener;
        private SurfaceView surface;

        public VideoControllerBuilder(Context context, VideoControlListener listener) {
            this.listener = listener;
        }

        public VideoControllerBuilder withSurface(SurfaceView surface) {
            this.surface = surface;
            return this;
        }

        public VideoController build(View controlsLayout) {
            return new VideoController(listener, surface, controlsLayout);
        }
    }
}
