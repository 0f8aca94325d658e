/*
 * Callbacks a VideoController uses to read the player's playback state and to drive play, pause,
 * seeking and the controls' visibility.
 */
package pt.zaltetro.guessup.util.video;

/** The player a VideoController drives. */
public interface VideoControlListener {

    int getCurrentPosition();

    int getDuration();

    boolean isPlaying();

    void pause();

    void seekTo(int position);

    void play();

    void onControlsReady();

    boolean isSeekEnabled();

    int getSeekOffset();

    void hideControls();

    void showControls();
}
