/*
 * Plays rounds of DeckGameActivity on a three-word deck with id 1, stored before each test with a
 * game time of 10, tap mode (PREF_TAP 2) and the tutorial off unless a test turns it on. play
 * opens a round, marks each listed sound as loaded and lets one second pass. tap clicks a zone and
 * lets one second pass, and running waits until the timer shows only digits. result waits for the
 * activity started for result, and answers unwraps the word list from its intent. tilt feeds
 * accelerometer readings for tilt mode.
 */
package pt.zaltetro.guessup.view.impl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import io.realm.Realm;
import io.realm.RealmList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import pt.zaltetro.guessup.Hosting;
import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.entities.WordLegend;
import pt.zaltetro.guessup.entities.subcategory.SubCategory;
import pt.zaltetro.guessup.entities.word.Word;
import pt.zaltetro.guessup.util.preferences.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class DeckGameActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private DeckGameActivity game;

    @Before
    public void storeDeck() {
        Realm.getDefaultInstance().executeTransaction(realm -> {
            realm.deleteAll();
            SubCategory deck = new SubCategory();
            deck.setId(1);
            // Three blank words are stored and then named after their position in the list, giving
            // "Word 0", "Word 1" and "Word 2".
            deck.setWords(new RealmList<>(new Word(), new Word(), new Word()));
            for (Word word : deck.getWords()) {
                word.setName("Word " + deck.getWords().indexOf(word));
            }
            realm.copyToRealmOrUpdate(deck);
        });
        PreferenceUtils.putInt(app, "PREF_GAME_TIME", 10);
        PreferenceUtils.putInt(app, "PREF_TAP", 2);
        PreferenceUtils.putBoolean(app, "PREF_SHOW_TUTORIAL_GAME", false);
    }

    /** Opens a round of deck 1 (with the extra, if any) and lets the phone finish loading its sounds. */
    private void play(String extra) {
        // String.valueOf turns a null extra into the key "null", so play(null) adds an extra
        // nothing asks for, while play("camera") sets camera to true.
        Intent intent = new Intent(app, DeckGameActivity.class).putExtra("id", 1).putExtra(String.valueOf(extra), true);
        game = Robolectric.buildActivity(DeckGameActivity.class, intent).setup().get();
        // The activity's SoundPool is read by reflection so that each raw resource in the list can
        // be reported as loaded.
        SoundPool sounds = ReflectionHelpers.getField(game, "soundPool");
        for (int sound : new int[] {R.raw.pass, R.raw.correct, R.raw.ready_beep, R.raw.ready_final, R.raw.countdown_beep, R.raw.ready_final}) {
            shadowOf(sounds).notifyResourceLoaded(sound, true);
        }
        Hosting.runUntil(() -> false, 10);
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private void tap(int zone) {
        game.findViewById(zone).performClick();
        Hosting.runUntil(() -> false, 10);
    }

    private void running() {
        // Waits up to the default 300 steps, or 30 s of app time, for the timer text to become all
        // digits.
        assertTrue(Hosting.runUntil(() -> text(R.id.timerText).matches("\\d+")));
    }

    private ShadowActivity.IntentForResult result() {
        // Waits up to 200 steps, or 20 s of app time. peek leaves the started intent in place, and
        // get then takes it.
        assertTrue(Hosting.runUntil(() -> shadowOf(game).peekNextStartedActivityForResult() != null, 200));
        return shadowOf(game).getNextStartedActivityForResult();
    }

    private static List<Word> answers(ShadowActivity.IntentForResult result) {
        return Parcels.unwrap(result.intent.getParcelableExtra("answers"));
    }

    /** Turns the screen to each reading in turn (9.8 up, -9.8 down, 0 upright), a second apart. */
    private void tilt(float... readings) {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        for (float z : readings) {
            // Each reading is sent as z in an accelerometer event with x at 9.8 and y at 0, and
            // one second is then let pass before the next.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                    sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[] {9.8f, 0f, z}).build());
            Hosting.runUntil(() -> false, 10);
        }
    }

    @Test
    public void tapModeCountsAndShowsCorrectAndPass() {
        play(null);
        // The first tap on the correct zone starts the round; running then waits for the timer to
        // count.
        tap(R.id.correctZone);
        running();
        tap(R.id.correctZone);
        assertEquals("1 correct", text(R.id.correctCountText));
        // Clicked without letting time pass, so the pass layout can be checked while it is still
        // on screen.
        game.findViewById(R.id.passZone).performClick();
        assertTrue(game.findViewById(R.id.passLayout).isShown());
        List<Word> answers = answers(result());
        // With a game time of 10, the result waited for afterwards holds the tapped word as
        // correct and the passed word as not correct.
        assertTrue(answers.get(0).isCorrect());
        assertFalse(answers.get(1).isCorrect());
    }

    @Test
    public void tiltModeAnswersThroughTheSensor() {
        PreferenceUtils.putInt(app, "PREF_TAP", 1);
        // In tilt mode (PREF_TAP 1) a sensor must be added, or getDefaultSensor has no
        // accelerometer to return.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        play(null);
        // Up and then upright starts the round, the same way the first correct tap does in tap
        // mode.
        tilt(9.8f, 0f);
        running();
        // Down and then upright counts one correct, and tilting up again shows the pass layout.
        tilt(-9.8f, 0f, 9.8f);
        assertEquals("1 correct", text(R.id.correctCountText));
        assertTrue(game.findViewById(R.id.passLayout).isShown());
    }

    @Test
    public void tutorialStepsOnceThenIsOff() {
        PreferenceUtils.putBoolean(app, "PREF_SHOW_TUTORIAL_GAME", true);
        play(null);
        assertTrue(game.findViewById(R.id.tapCorrectHint).isShown());
        tap(R.id.correctZone);
        assertTrue(game.findViewById(R.id.tapPassHint).isShown());
        tap(R.id.passZone);
        tap(R.id.correctZone);
        running();
        // After one round with the tutorial, the preference is expected to be false; the second
        // play then checks that the tutorial layout stays hidden.
        assertFalse(PreferenceUtils.getBoolean(app, "PREF_SHOW_TUTORIAL_GAME", true));
        play(null);
        assertFalse(game.findViewById(R.id.tutorialLayout).isShown());
    }

    @Test
    public void timerEndsTheRoundAndOpensTheResultWithAnswersAndLegend() {
        // The camera extra runs the round as a camera game; the rest of the flow is the same as in
        // tap mode.
        play("camera");
        tap(R.id.correctZone);
        running();
        String first = text(R.id.wordText);
        tap(R.id.correctZone);
        // Here the round ends on the timer, so the second word, still on screen when time ran out,
        // comes back as not correct.
        ShadowActivity.IntentForResult result = result();
        assertEquals(DeckResultActivity.class.getName(), result.intent.getComponent().getClassName());
        assertEquals(2, answers(result).size());
        assertFalse(answers(result).get(1).isCorrect());
        List<WordLegend> legend = Parcels.unwrap(result.intent.getParcelableExtra("legend"));
        assertEquals(first, legend.get(10).getName());
        // At least one legend entry must have state 1.
        assertTrue(legend.stream().anyMatch(entry -> entry.getState() == 1));
    }

    @Test
    public void closeAsksCancelResumesAndOkLeavesWithoutResult() {
        play(null);
        tap(R.id.correctZone);
        running();
        game.findViewById(R.id.closeButton).performClick();
        game.onWindowFocusChanged(false); // the dialog takes the focus, as on the phone
        String paused = text(R.id.timerText);
        Hosting.runUntil(() -> false, 20);
        // Two seconds with the dialog up must leave the timer text unchanged, which shows the
        // round is paused.
        assertEquals(paused, text(R.id.timerText));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        game.onWindowFocusChanged(true);
        // After Cancel and the return of focus, the timer must change within 2 s.
        assertTrue(Hosting.runUntil(() -> !text(R.id.timerText).equals(paused), 20));
        game.findViewById(R.id.closeButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Hosting.runUntil(() -> false, 1);
        assertTrue(game.isFinishing());
        // OK must finish the game with result code 0 and without starting another screen.
        assertTrue(shadowOf(game).getResultCode() == 0 && shadowOf(game).getNextStartedActivity() == null);
    }
}
