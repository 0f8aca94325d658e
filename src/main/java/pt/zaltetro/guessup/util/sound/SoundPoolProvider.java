package pt.zaltetro.guessup.util.sound;

import android.media.AudioAttributes;
import android.media.SoundPool;

import pt.zaltetro.guessup.App;
import pt.zaltetro.guessup.R;

/** Sound pools for the game's short sounds. */
public final class SoundPoolProvider {

    private static SoundPool gameSounds;

    private SoundPoolProvider() {
    }

    public static SoundPool create() {
        return new SoundPool.Builder().setMaxStreams(5).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).build();
    }

    /** Decodes the round's sounds once, at start-up, so that the first round does not wait for them. */
    public static void loadSounds() {
        if (gameSounds != null) {
            return;
        }
        gameSounds = create();
        for (int sound : new int[] {R.raw.correct, R.raw.pass, R.raw.ready_beep, R.raw.ready_final, R.raw.countdown_beep}) {
            gameSounds.load(App.getContext(), sound, 1);
        }
    }
}
