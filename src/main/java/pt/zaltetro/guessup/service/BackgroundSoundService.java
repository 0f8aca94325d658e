/*
 * Plays the app's looping background music from a started service that owns one MediaPlayer,
 * created in onCreate and controlled by intent actions for play, pause, stop, mute, unmute and
 * release. Every action checks the player for null first. After a failed creation or a release,
 * all actions do nothing until the service is created again.
 */
package pt.zaltetro.guessup.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import pt.zaltetro.guessup.App;
import pt.zaltetro.guessup.R;

public class BackgroundSoundService extends Service {

    private MediaPlayer mediaPlayer = null;

    @Override
    public void onCreate() {
        super.onCreate();

        try {

            // A failure here leaves mediaPlayer null rather than stopping the service.
            initPlayer();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {
            String action = intent.getAction();

            if (action != null) {
                switch (action) {
                    case "pt.zaltetro.guessup.playsound":
                        play();
                        break;
                    case "pt.zaltetro.guessup.pausesound":
                        pause();
                        break;
                    case "pt.zaltetro.guessup.stopsound":
                        stop();
                        break;
                    case "pt.zaltetro.guessup.mutesound":
                        mute();
                        break;
                    case "pt.zaltetro.guessup.normalsound":
                        unmute();
                        break;
                    case "pt.zaltetro.guessup.destroysound":
                        release();
                        break;
                    default:
                        break;
                }
            }
        }

        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void initPlayer() {
        // MediaPlayer.create returns a player that is already prepared, or null on failure.
        this.mediaPlayer = MediaPlayer.create(App.getInstance(), R.raw.music);

        if (this.mediaPlayer != null) {
            this.mediaPlayer.setLooping(true);
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.mediaPlayer.setVolume(100, 100);
        }

    }

    private void play() {
        if (this.mediaPlayer != null) {

            // A repeated play action leaves the current playback alone.
            if (this.mediaPlayer.isPlaying()) return;

            this.mediaPlayer.start();
        }
    }

    private void pause() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.pause();
        }
    }

    private void stop() {

        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            try {
                // A stopped MediaPlayer must be prepared again before start works, so a later play
                // action can restart the track.
                this.mediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void mute() {
        if (this.mediaPlayer != null) {
            // Muting only zeroes the volume, so the playback position keeps advancing; unmute
            // restores the level set in initPlayer.
            this.mediaPlayer.setVolume(0, 0);
        }
    }

    private void unmute() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setVolume(100, 100);
        }
    }

    private void release() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            // Nulling the field turns every later action into a no-op and keeps onDestroy from
            // releasing twice.
            this.mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        release();
    }


}
