/*
 * Runs one timed round of a word-guessing game in landscape, where the player answers each word by
 * tilting the phone or, in tap mode, by tapping a correct or pass zone. Words come from the
 * presenter into onWordsLoaded or onUserWordsLoaded and are shuffled; after that, tilt events and
 * taps feed one state machine in handleInput. That state machine moves from an optional tutorial,
 * to a ready countdown, to the running game timer and then to the results screen. Window focus
 * pauses and resumes the timers, saving the remaining time in the duration fields. If the intent
 * carries a camera extra, a CameraFragment records the round and a legend of word entries is
 * stamped every 200 ms, and both are handed to DeckResultActivity with the list of answers.
 */
package pt.zaltetro.guessup.view.impl;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import com.github.florent37.viewanimator.ViewAnimator;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.parceler.Parcels;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import pt.zaltetro.guessup.App;
import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.databinding.ActivityDeckGameBinding;
import pt.zaltetro.guessup.injection.component.AppComponent;
import pt.zaltetro.guessup.injection.component.DaggerDeckGameComponent;
import pt.zaltetro.guessup.injection.module.DeckGameModule;
import pt.zaltetro.guessup.entities.WordLegend;
import pt.zaltetro.guessup.entities.subcategory.SubCategory;
import pt.zaltetro.guessup.entities.subcategory_translation.SubCategoryTranslation;
import pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser;
import pt.zaltetro.guessup.entities.word.Word;
import pt.zaltetro.guessup.entities.word_user.WordUser;
import pt.zaltetro.guessup.presenter.DeckGameModel;
import pt.zaltetro.guessup.presenter.factory.Presenter;
import pt.zaltetro.guessup.util.dialog.DialogUtils;
import pt.zaltetro.guessup.util.view.ViewHelper;
import pt.zaltetro.guessup.util.DeviceUtils;
import pt.zaltetro.guessup.util.sync.DeckService;
import pt.zaltetro.guessup.util.preferences.PreferenceUtils;
import pt.zaltetro.guessup.util.tilt.TiltDetector;
import pt.zaltetro.guessup.util.sound.SoundPoolProvider;
import pt.zaltetro.guessup.view.DeckGameView;

/**
 * Main deck game activity
 */

@SuppressWarnings("FieldCanBeLocal")
public final class DeckGameActivity extends BaseMvpActivity<DeckGameModel, DeckGameView> implements TiltDetector.TiltListener, DeckGameView {

    //region Fields
    //binding
    private ActivityDeckGameBinding binding;

    //firebase
    private FirebaseAnalytics analytics;

    //services
    private DeckService deckService;
    /**
     * Non-null only when the intent carried a camera extra; most camera steps below check it, and
     * onResume drops it when the activity returns mid-round.
     */
    private CameraFragment cameraFragment;

    //states
    private GameState state;
    /**
     * Holds the state that was active before focus was lost, so that resumeGame can restore it;
     * onResume also reads it to tell a fresh start from a return in the middle of a round.
     */
    private GameState previousState;

    //timer
    private long gameDuration;
    /**
     * gameDuration starts as the full round length and is overwritten with the remaining
     * milliseconds on every tick, so a timer rebuilt after a pause continues where the old one
     * stopped.
     */
    private CountDownTimer gameTimer;

    /**
     * Starts at 3100 ms and, like gameDuration, is lowered on each tick so that a countdown
     * restarted after a pause resumes from what is left.
     */
    private long readyDuration;
    /**
     * Set to null when it finishes, which the delayed start in startReadyCountdown checks before
     * calling start.
     */
    private CountDownTimer readyTimer;

    /**
     * The round length plus 3000 ms, which gives the legend timer enough room to cover the ready
     * countdown and the time-up screen as well as the round.
     */
    private long legendDuration;
    private CountDownTimer legendTimer;
    /**
     * Only posts the pause-time legend ticker; it is created in onStart and set to null in onStop.
     */
    private Handler legendHandler;
    /**
     * Rebuilt in pauseGame and removed again in resumeGame and onPause.
     */
    private Runnable legendTicker;
    /**
     * A running millisecond stamp for legend entries; both legend sources add 200 per tick and it
     * is never reset, so entries stay in order across pauses.
     */
    private long elapsedTime;

    //tap
    private boolean tapMode;
    /**
     * Shared by the correct, pass and close listeners, so a tap on any of them also debounces the
     * other two.
     */
    private long lastTapTime;

    //tutorial
    private boolean showTutorial;

    //data

    private List<Word> words;
    /**
     * The answered words in order, each a copy of a word with its correct flag set; the results
     * screen receives this list.
     */
    private List<Word> answers;
    /**
     * The timeline of what was on screen while recording, sent to the results screen with the
     * video.
     */
    private List<WordLegend> legend;

    //general
    private int tapPreference;
    /**
     * Counts only correct answers and drives the counter text after each word.
     */
    private int correctCount;
    /**
     * Index into the shuffled words; it wraps back to 0 after the last word, so a short deck
     * repeats.
     */
    private int wordIndex;
    /**
     * True while the word on the card has no recorded answer; when time runs out the game timer
     * reads it to decide whether to add that word as missed.
     */
    private boolean answerable;
    /**
     * Blocks a second recordAnswer for the same word until the next word is loaded.
     */
    private boolean canAnswer;
    /**
     * Set during the tutorial's delayed feedback so that tilt events arriving meanwhile are
     * ignored by onInputChanged.
     */
    private boolean tutorialBusy;

    //word
    private String currentName;
    /**
     * Set from the word's original only when that value is non-null, so it can keep the previous
     * word's value in the ready step.
     */
    private String currentOriginal;

    //input
    private TiltDetector inputDetector;
    /**
     * True when the tilt detector reported it is available; it decides whether answers arrive as
     * tilt events or must be fed to handleInput by the tap and answer code.
     */
    private boolean externalControl;

    //sound
    private SoundPool soundPool;
    /**
     * Read from the PREF_SOUND preference; when it is off, soundsReady is set at once so the
     * readiness checks do not wait for loading.
     */
    private boolean soundEnabled;
    /**
     * The six sound fields hold the sample IDs returned by SoundPool.load, and they are valid only
     * until onStop releases the pool.
     */
    private int soundCorrect;
    private int soundPass;
    private int soundReadyBeep;
    private int soundReadyFinal;
    private int soundCountdown;
    private int soundTimeUp;
    /**
     * Becomes true once all six samples report loading complete, or at once when sound is off;
     * answers and preparation wait for it.
     */
    private boolean soundsReady;

    //presenter
    @Inject
    Presenter<DeckGameModel> presenter;

    //handler
    private Handler handler;
    /**
     * Kept in a field so that the return to neutral and onPause can cancel the pending feedback
     * reset.
     */
    private Runnable feedbackRunnable;

    //logic
    private boolean wordsReady;
    /**
     * The result shown in legend entries: 0 while a word is waiting, 1 after a correct answer, 2
     * after a pass or when time ran out on an unanswered word.
     */
    private int lastResult;
    /**
     * Tutorial progress runs 0 to 3: a correct answer moves 0 to 1, a pass moves 1 to 2, and
     * returning to neutral moves 2 to 3 and starts the game.
     */
    private int tutorialStep;
    /**
     * True from a recorded answer until the phone returns to neutral; the feedback reset and the
     * advance to the next word both depend on it.
     */
    private boolean pendingAnswer;

    //game states
    private enum GameState {
        /**
         * A round moves from GAME_TUTORIAL or GAME_NOT_PREPARE to GAME_PREPARE, then GAME_RUNNING
         * and GAME_OVER, and GAME_PAUSED stands in while focus is lost.
         */
        GAME_TUTORIAL,
        GAME_NOT_PREPARE,
        GAME_PREPARE,
        GAME_RUNNING,
        GAME_PAUSED,
        GAME_OVER
    }

    //endregion

    //region Methods

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The layout is inflated before the other setup steps because each of them touches
        // binding, and initGame must run before setupTutorial because it sets tapMode and
        // showTutorial.
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_deck_game);

        lockOrientation();
        initGame();
        setupTutorial();
        setupCamera();
        setupClickListeners();
    }

    @Override
    protected void injectDependencies(final AppComponent component) {
        DaggerDeckGameComponent.builder().appComponent(component)
                .deckGameModule(new DeckGameModule())
                .build()
                .inject(this);
    }

    @Override
    protected Presenter<DeckGameModel> getPresenter() {
        return presenter;
    }

    /**
     * Init game
     */
    private void initGame() {
        //get settings
        soundEnabled = PreferenceUtils.getBoolean(this, "PREF_SOUND", true);
        // The tutorial runs until it is completed once, after which handleInput stores false under
        // this key.
        showTutorial = PreferenceUtils.getBoolean(this, "PREF_SHOW_TUTORIAL_GAME", true);
        // Preferences 0 and 2 turn on tap mode and 1 keeps tilt mode; any other value leaves
        // tapMode at its default of false.
        tapPreference = PreferenceUtils.getInt(this, "PREF_TAP", 1);
        switch (tapPreference) {
            case 0:
            case 2:
                tapMode = true;
                break;
            case 1:
                tapMode = false;
                break;
        }

        // The round length in milliseconds plus 100 ms, so with the default of 60 seconds the
        // timer runs 60100 ms and its first tick shows 60 and not 59.
        gameDuration = (PreferenceUtils.getInt(this, "PREF_GAME_TIME", 60) * 1000) + 100;
        // 3100 ms lets the first tick of the one-second countdown show 3, because 3100 / 1000 is 3
        // in integer division.
        readyDuration = 3100;
        // With the default of 60 seconds this is 63000 ms, which is enough for 315 legend ticks of
        // 200 ms.
        legendDuration = (PreferenceUtils.getInt(this, "PREF_GAME_TIME", 60) * 1000) + 3000;

        //set content info
        final Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "deck");
        // The deck id from the intent is logged as text, with 0 when the extra is absent.
        params.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(getIntent().getIntExtra("id", 0)));

        //log content info
        analytics = FirebaseAnalytics.getInstance(this);
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

        //reset layout
        binding.neutralLayout.setVisibility(View.GONE);
        binding.timeUpLayout.setVisibility(View.GONE);
        binding.correctLayout.setVisibility(View.GONE);
        binding.passLayout.setVisibility(View.GONE);
        binding.wordCard.setVisibility(View.GONE);
        binding.tutorialLayout.setVisibility(View.GONE);
        binding.placePhoneText.setVisibility(View.VISIBLE);

        //init variables
        deckService = DeckService.getInstance();

        //set click background
        ViewHelper.tintBackground(this, binding.closeLayout.button, R.color.black_30);

        //init remove icon and set white stroke
        binding.closeLayout.icon.setImageResource(R.drawable.ic_close);
        binding.closeLayout.icon.setColorFilter(ContextCompat.getColor(this, R.color.white));

        // Whether play starts in the tutorial decides which input first moves the game on: the
        // tutorial steps, or a single neutral position.
        if (showTutorial) {
            state = GameState.GAME_TUTORIAL;
        } else {
            state = GameState.GAME_NOT_PREPARE;
        }

        // Starting previousState equal to state means the first focus gain, which calls
        // resumeGame, leaves the state as it is and starts no timers.
        previousState = state;
        externalControl = false;
        cameraFragment = null;
        // A null detector blocks taps and preparation until onStart creates one.
        inputDetector = null;

        pendingAnswer = false;
        answerable = true;
        tutorialBusy = false;
        canAnswer = true;

        soundsReady = false;
        wordsReady = false;
        wordIndex = 0;
        correctCount = 0;

        tutorialStep = 0;

        words = new ArrayList<>();
        legend = new ArrayList<>();
        answers = new ArrayList<>();
    }

    /**
     * ROTATION_90 locks to landscape; every other rotation, including 270 and a portrait 0, locks
     * to reverse landscape.
     */
    private void lockOrientation() {
        // The activity locks to the landscape side it was opened in so that tilting down and up
        // keep their meaning for the whole game.
        if (((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation() == Surface.ROTATION_90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }
    }

    /**
     * Setup tutorial
     */
    private void setupTutorial() {
        //setup tap layout
        if (tapMode && tapPreference != 0) {
            // The tap hint text is used only for tap preference 2; preference 0 also sets tapMode
            // but still gets the tilt text.
            binding.placePhoneText.setText(getResources().getString(R.string.deck_game_activity_place_phone_tap));
        } else {
            binding.placePhoneText.setText(getResources().getString(R.string.deck_game_activity_place_phone));
        }

        //show tutorial if is enabled
        if (!showTutorial) {
            return;
        }

        binding.tutorialLayout.setVisibility(View.VISIBLE);
        // While the tutorial is shown, the place-phone text is cleared; the tutorial's last step
        // sets it again.
        binding.placePhoneText.setText("");

        //setup tutorial layout
        if (tapMode && tapPreference != 0) {
            // In the tap tutorial the close button stays hidden until the first correct tap, and
            // only the correct hint is shown at first.
            binding.closeButton.setVisibility(View.GONE);
            binding.tiltTutorialLayout.setVisibility(View.GONE);
            binding.tapTutorialLayout.setVisibility(View.VISIBLE);
            binding.tapCorrectHint.setVisibility(View.VISIBLE);
            binding.tapPassHint.setVisibility(View.INVISIBLE);
        } else {
            binding.tapTutorialLayout.setVisibility(View.GONE);
            binding.tiltTutorialLayout.setVisibility(View.VISIBLE);
            // The tilt tutorial starts at step 0, which asks for a tilt down, the gesture that
            // handleInput counts as correct.
            binding.tutorialImage.setImageResource(tiltDownIcon());
            binding.tutorialText.setText(getResources().getString(R.string.deck_game_activity_tutorial_1));
        }
    }

    /**
     * Get tilting phone down icon
     *
     * @return icon drawable
     */
    private int tiltDownIcon() {
        // The language decides the localized drawable: pt and pt-BR share one drawable, and any
        // language without a match gets the English one.
        final String locale = DeviceUtils.getLanguage(this);

        if (locale.equals("pt-BR")) {
            return R.drawable.ic_phone_tilt_down_pt;
        } else if (locale.equals("pt")) {
            return R.drawable.ic_phone_tilt_down_pt;
        } else if (locale.equals("es")) {
            return R.drawable.ic_phone_tilt_down_es;
        } else if (locale.equals("en")) {
            return R.drawable.ic_phone_tilt_down_en;
        } else if (locale.equals("fr")) {
            return R.drawable.ic_phone_tilt_down_fr;
        } else if (locale.equals("it")) {
            return R.drawable.ic_phone_tilt_down_it;
        }

        return R.drawable.ic_phone_tilt_down_en;
    }

    /**
     * Get tilting phone up icon
     *
     * @return icon drawable
     */
    private int tiltUpIcon() {
        // This uses the same language mapping as tiltDownIcon, but for the tilt-up image shown at
        // tutorial step 1.
        final String locale = DeviceUtils.getLanguage(this);

        if (locale.equals("pt-BR")) {
            return R.drawable.ic_phone_tilt_up_pt;
        } else if (locale.equals("pt")) {
            return R.drawable.ic_phone_tilt_up_pt;
        } else if (locale.equals("es")) {
            return R.drawable.ic_phone_tilt_up_es;
        } else if (locale.equals("en")) {
            return R.drawable.ic_phone_tilt_up_en;
        } else if (locale.equals("fr")) {
            return R.drawable.ic_phone_tilt_up_fr;
        } else if (locale.equals("it")) {
            return R.drawable.ic_phone_tilt_up_it;
        }

        return R.drawable.ic_phone_tilt_up_en;
    }

    /**
     * Setup camera
     */
    private void setupCamera() {
        //check if camera is enabled
        if (!getIntent().hasExtra("camera")) {
            return;
        }

        // A value of 230 out of 255 makes the button and card backgrounds slightly see-through
        // over the camera preview; the value is set back to 255 when the round ends or the player
        // exits.
        setButtonsAlpha(230);
        cameraFragment = CameraFragment.newInstance();
        // The fragment fills the item_camera container; its recording starts later, in
        // startReadyCountdown.
        getFragmentManager().beginTransaction().replace(R.id.item_camera, cameraFragment).commit();
    }

    /**
     * Setup click listeners
     */
    private void setupClickListeners() {
        //click correct zone
        binding.correctZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // In tilt mode the screen zones are ignored, and answers come only from the tilt
                // detector.
                if (!tapMode) {
                    return;
                }

                // Taps less than 600 ms after the previous tap are dropped, and lastTapTime is
                // updated only for taps that pass this check.
                if (SystemClock.elapsedRealtime() - lastTapTime < 600) {
                    return;
                }

                lastTapTime = SystemClock.elapsedRealtime();

                // These are the same readiness checks as in beginPreparation, so a tap cannot act
                // before the words, the sounds and the detector exist.
                if (!soundsReady || !wordsReady || inputDetector == null) {
                    return;
                }

                handleAnswer(true);
            }
        });

        //click pass zone
        binding.passZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!tapMode) {
                    return;
                }

                if (SystemClock.elapsedRealtime() - lastTapTime < 600) {
                    return;
                }

                lastTapTime = SystemClock.elapsedRealtime();

                if (!soundsReady || !wordsReady || inputDetector == null) {
                    return;
                }

                handleAnswer(false);
            }
        });

        //click close button
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The close button uses a longer debounce of 1000 ms, which also blocks an answer
                // tap made just after it.
                if (SystemClock.elapsedRealtime() - lastTapTime < 1000) {
                    return;
                }

                lastTapTime = SystemClock.elapsedRealtime();

                onBackPressed();
            }
        });
    }

    /**
     * Start controllers
     */
    @Override
    protected void onStart() {
        super.onStart();

        // The detector, both handlers and the sound pool are created here and released in onStop,
        // so each return to the foreground builds them again.
        inputDetector = new TiltDetector(this, this);
        handler = new Handler();
        legendHandler = new Handler();

        try {
            // An available detector switches answers to tilt events; a NullPointerException while
            // checking is treated as no tilt support.
            if (inputDetector.available) {
                externalControl = true;
            }

        } catch (final NullPointerException e) {
            externalControl = false;
        }

        loadSounds();
    }

    /**
     * Stop detector, cancel timers and release sounds
     */
    @SuppressWarnings("Duplicates")
    @Override
    protected void onStop() {
        // Timers are cancelled before their references are cleared, so that no tick can fire into
        // views after the activity has stopped.
        super.onStop();

        if (inputDetector != null) {
            inputDetector.stop();
        }

        if (readyTimer != null) {
            readyTimer.cancel();
        }

        if (gameTimer != null) {
            gameTimer.cancel();
        }

        if (legendTimer != null) {
            legendTimer.cancel();
        }

        //release references
        inputDetector = null;
        legendTimer = null;
        legendHandler = null;
        readyTimer = null;
        handler = null;

        if (state == GameState.GAME_OVER && state == GameState.GAME_NOT_PREPARE) {
            readyTimer = null;
            gameTimer = null;
        }

        // Leaving during the tutorial, the countdown, a running round or a pause discards the
        // recording; before the round has started or after it has ended, the file is kept.
        if (state != GameState.GAME_OVER && state != GameState.GAME_NOT_PREPARE) {
            deleteVideoFile();
        }

        //unload sounds
        if (soundPool != null) {
            // Each sample is stopped before the pool is released, and the listener is removed so
            // that a late load callback cannot set soundsReady on a pool that has been released.
            soundPool.stop(soundCorrect);
            soundPool.stop(soundPass);
            soundPool.stop(soundReadyBeep);
            soundPool.stop(soundReadyFinal);
            soundPool.stop(soundCountdown);
            soundPool.stop(soundTimeUp);
            soundPool.setOnLoadCompleteListener(null);
            soundPool.release();
            soundPool = null;
        }
    }

    /**
     * Resume detector and load words
     */
    @SuppressWarnings({"ConstantConditions"})
    @Override
    protected void onResume() {
        super.onResume();

        // Resuming the detector is allowed to fail with a NullPointerException, and that failure
        // falls back to tap-driven control.
        try {
            if (inputDetector != null) {
                inputDetector.resume();
            }

        } catch (final NullPointerException e) {
            externalControl = false;
        }

        // After a return in the middle of a round the deck is not loaded again and the camera
        // fragment is removed, so the round continues without recording.
        if (previousState == GameState.GAME_RUNNING || previousState == GameState.GAME_PREPARE) {
            if (cameraFragment != null) {
                getFragmentManager().beginTransaction().remove(cameraFragment).commit();
                cameraFragment = null;
            }

            return;
        }

        //load words
        if (getIntent().hasExtra("free_round") && basePresenter != null) {
            basePresenter.useFreeRound(getIntent().getIntExtra("id", 0));
        }

        // Custom decks and built-in decks load through different presenter calls, but both arrive
        // back through onWordsLoaded or onUserWordsLoaded.
        if (getIntent().hasExtra("custom")) {
            if (basePresenter != null) {
                basePresenter.loadCustomDeck(getIntent().getIntExtra("id", 0));
            }

        } else {
            if (basePresenter != null) {
                basePresenter.loadDeck(getIntent().getIntExtra("id", 0));
            }
        }
    }

    /**
     * Pause detector and handlers
     */
    @Override
    protected void onPause() {
        super.onPause();

        // Only the detector and the handler callbacks are stopped here; the timers are cancelled
        // by pauseGame when focus is lost.
        if (inputDetector != null) {
            inputDetector.pause();
        }

        if (handler != null && feedbackRunnable != null) {
            handler.removeCallbacks(feedbackRunnable);
        }

        if (legendHandler != null && legendTicker != null) {
            legendHandler.removeCallbacks(legendTicker);
        }
    }

    /**
     * Focus changes, including the exit dialog taking focus, are what pause and resume the game
     * timers.
     */
    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            resumeGame();

        } else {
            pauseGame();
        }
    }

    /**
     * This activity will exit when player confirms
     */
    @Override
    public void onBackPressed() {
        // Once finish has been called, further back presses are ignored so that a second dialog
        // does not open.
        if (isFinishing()) {
            return;
        }

        DialogUtils.createDialog(this,
                R.string.deck_game_activity_exit_title,
                R.string.deck_game_activity_exit_message,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // GAME_OVER is set before finish so that pauseGame ignores the focus loss
                        // that follows; the recording is deleted and the backgrounds are made
                        // opaque again.
                        state = GameState.GAME_OVER;
                        deleteVideoFile();
                        setButtonsAlpha(255);
                        finish();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // Cancel only closes the dialog; the focus coming back resumes the round.
                    }
                },
                false).show();
    }

    /**
     * Load sounds from resources
     */
    private void loadSounds() {
        // With sound off nothing is loaded, and soundsReady becomes true at once so the readiness
        // checks pass.
        if (!soundEnabled) {
            soundsReady = true;
            return;
        }

        soundPool = SoundPoolProvider.create();
        soundPass = soundPool.load(this, R.raw.pass, 1);
        soundCorrect = soundPool.load(this, R.raw.correct, 1);
        soundReadyBeep = soundPool.load(this, R.raw.ready_beep, 1);
        soundReadyFinal = soundPool.load(this, R.raw.ready_final, 1);
        soundCountdown = soundPool.load(this, R.raw.countdown_beep, 1);
        soundTimeUp = soundPool.load(this, R.raw.ready_final, 1);

        // Every load callback counts toward the total, whatever its status, and soundsReady is set
        // when the count reaches the six samples loaded above.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            private int loadedCount = 0;

            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                loadedCount += 1;

                // The counter goes back to 0 after reaching six, so a later batch of six load
                // callbacks would be counted again from the start.
                if (loadedCount == 6) {
                    soundsReady = true;
                    loadedCount = 0;
                }
            }
        });
    }

    /**
     * Record played deck
     */
    @Override
    public void submitDeck() {
        // The played deck is saved only when the Google API client exists and is connected;
        // otherwise nothing is recorded.
        if (deckService == null || App.getInstance().getGoogleApiClient() == null || !App.getInstance().getGoogleApiClient().isConnected()) {
            return;
        }

        deckService.getData().addPlayedDeck(getIntent().getIntExtra("id", 0));
        deckService.save(null, App.getInstance().getGoogleApiClient());
    }

    /**
     * Setup words from translation or category
     *
     * @param category    category to load
     * @param translation translation to load
     * @param words       words to setup
     */
    @Override
    public void onWordsLoaded(final SubCategory category, final SubCategoryTranslation translation, final List<Word> words) {
        //copy words to internal list
        for (final Word word : words) {
            // Words are appended to the existing list rather than replacing it, and the whole list
            // is shuffled afterwards.
            this.words.add(word);
        }

        shuffleWords();
    }

    /**
     * Setup words from user
     *
     * @param currentSubCategoryUser local user sub category
     */
    @Override
    public void onUserWordsLoaded(final SubCategoryUser currentSubCategoryUser) {
        for (final WordUser userWord : currentSubCategoryUser.getWords()) {
            // User words carry only a name, so their original stays unset and the original text is
            // hidden while they are shown.
            final Word word = new Word();
            word.setName(userWord.getName());

            words.add(word);
        }

        shuffleWords();
    }

    /**
     * Shuffles with a seed taken from nanoTime and marks the words as ready; an empty list leaves
     * wordsReady false, which keeps beginPreparation from ever starting a round.
     */
    private void shuffleWords() {
        if (words.isEmpty()) {
            return;
        }

        //shuffle lists for random pick on game
        Collections.shuffle(words, new Random(System.nanoTime()));
        wordsReady = true;
    }

    /**
     * Pause game when in focus lost or pause screen
     */
    @SuppressWarnings({"ConstantConditions"})
    private void pauseGame() {
        // A finished round is not paused, so the focus loss caused by finish or the results screen
        // leaves GAME_OVER unchanged.
        if (state == GameState.GAME_OVER) {
            return;
        }

        // The current state is saved before switching to GAME_PAUSED, and resumeGame later
        // restores it.
        previousState = state;
        state = GameState.GAME_PAUSED;

        //cancel timers and ticker
        if (previousState == GameState.GAME_PREPARE || previousState == GameState.GAME_RUNNING) {
            if (readyTimer != null) {
                readyTimer.cancel();
            }

            if (gameTimer != null) {
                gameTimer.cancel();
            }

            if (legendTimer != null) {
                legendTimer.cancel();
            }

            // Without an active recording the method ends here, because the legend ticker exists
            // only to fill the legend while the video keeps running.
            if (cameraFragment == null) {
                return;
            }

            if (!cameraFragment.isRecording()) {
                return;
            }

            if (legendHandler != null) {
                // During a pause the ticker keeps adding an entry for the word on screen every 200
                // ms, so the legend stays in step with the video; it reposts itself until
                // resumeGame or onPause removes it.
                legendTicker = new Runnable() {
                    @Override
                    public void run() {
                        elapsedTime += 200;
                        legend.add(new WordLegend(binding.wordText.getText().toString(), binding.originalText.getText().toString(), lastResult, elapsedTime));

                        if (previousState != GameState.GAME_PAUSED && legendHandler != null) {
                            legendHandler.postDelayed(this, 200);
                        }
                    }
                };

                legendHandler.postDelayed(legendTicker, 200);
            }
        }
    }

    /**
     * Resume game with same settings
     */
    private void resumeGame() {
        //set saved timer
        state = previousState;

        // The pause ticker is stopped before the timers restart, so that no two sources add legend
        // entries at the same time.
        if (legendHandler != null) {
            legendHandler.removeCallbacks(legendTicker);
        }

        // The rebuilt timers start from the remaining time saved in gameDuration and
        // readyDuration, not from the full length.
        if (state == GameState.GAME_RUNNING) {
            startGameTimer();
        }

        if (state == GameState.GAME_PREPARE) {
            startReadyCountdown();
        }

        if (state == GameState.GAME_RUNNING || state == GameState.GAME_PREPARE) {
            startLegendTimer();
        }
    }

    /**
     * Start legend timer to record values and names
     */
    private void startLegendTimer() {
        if (cameraFragment == null) {
            return;
        }

        if (!cameraFragment.isRecording()) {
            return;
        }

        // Each 200 ms tick adds one legend entry with the word text, the original text and the
        // last result; after the round ends, entries show the time-up string instead.
        legendTimer = new CountDownTimer(legendDuration, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                elapsedTime += 200;

                if (state == GameState.GAME_OVER) {
                    legend.add(new WordLegend(getString(R.string.deck_game_activity_time_up), "", 0, elapsedTime));

                } else {
                    legend.add(new WordLegend(binding.wordText.getText().toString(), binding.originalText.getText().toString(), lastResult, elapsedTime));
                }
            }

            @Override
            public void onFinish() {
                if (legendTimer != null) {
                    legendTimer.cancel();
                }
            }
        };

        legendTimer.start();
    }

    /**
     * Start ready countdown
     */
    private void startReadyCountdown() {
        binding.countdownText.setText(String.valueOf(3));
        binding.wordCard.setVisibility(View.VISIBLE);
        binding.timerText.setVisibility(View.VISIBLE);
        binding.countdownText.setVisibility(View.VISIBLE);
        binding.countdownProgress.setVisibility(View.VISIBLE);
        binding.placePhoneText.setVisibility(View.GONE);

        // Each tick saves the remaining time, redraws the number and the progress bar, and beeps;
        // on finish it hides the countdown and starts the game timer.
        readyTimer = new CountDownTimer(readyDuration, 1000) {
            @Override
            public void onTick(final long millisUntilFinished) {
                readyDuration = millisUntilFinished;

                // Integer division floors the remaining time: ticks at about 3100, 2100 and 1100
                // ms give 3, 2 and 1.
                final int seconds = Math.round(readyDuration / 1000);
                // The progress rises as the number falls: at 3 it is (3 - 2) / 3 = 1/3, at 2 it is
                // 2/3, and at 1 it is 3/3, a full bar.
                final float progress = (float) (3 - (seconds - 1)) / 3;

                ViewAnimator.animate(binding.countdownText)
                        .pulse()
                        .duration(700)
                        .start();

                binding.countdownText.setText(String.valueOf(seconds));
                ObjectAnimator.ofInt(binding.countdownProgress, "progress", Math.round(progress * binding.countdownProgress.getMax())).setDuration(700).start();

                binding.wordCard.setVisibility(View.VISIBLE);
                binding.timerText.setVisibility(View.VISIBLE);
                binding.countdownText.setVisibility(View.VISIBLE);
                binding.countdownProgress.setVisibility(View.VISIBLE);
                binding.placePhoneText.setVisibility(View.GONE);

                playSound(soundReadyBeep);
            }

            @Override
            public void onFinish() {
                if (readyTimer != null) {
                    readyTimer.cancel();
                }

                readyTimer = null;
                binding.countdownText.setVisibility(View.GONE);
                binding.countdownProgress.setVisibility(View.GONE);
                playSound(soundReadyFinal);
                startGameTimer();
            }
        };

        // The countdown starts after 100 ms, or 2000 ms when the camera is on; the camera's
        // recording is started first and the timer follows 200 ms later.
        new Handler().postDelayed(
                new Runnable() {

                    @Override
                    public void run() {
                        if (cameraFragment != null) {
                            cameraFragment.startRecording();
                        }

                        // The first word is loaded into the card but kept invisible; the game
                        // timer's first tick reveals it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (readyTimer != null) {
                                    readyTimer.start();
                                }

                                // The word at wordIndex is read here, so this step needs a
                                // non-empty word list, which beginPreparation guarantees through
                                // wordsReady.
                                if (words.get(wordIndex).getOriginal() != null) {
                                    currentOriginal = words.get(wordIndex).getOriginal();
                                }

                                binding.wordText.setVisibility(View.INVISIBLE);
                                binding.originalText.setVisibility(View.INVISIBLE);

                                currentName = words.get(wordIndex).getName();
                                binding.wordText.setText(currentName);
                                binding.originalText.setText(currentOriginal);

                                if (cameraFragment != null) {
                                    startLegendTimer();
                                }
                            }
                        }, 200);
                    }
                },
                cameraFragment == null ? 100 : 2000);
    }

    /**
     * Start game timer
     */
    private void startGameTimer() {
        state = GameState.GAME_RUNNING;

        // Ticks once per second, saving the remaining time for a later resume and updating the
        // displayed seconds.
        gameTimer = new CountDownTimer(gameDuration, 1000) {
            @Override
            public void onTick(final long millisUntilFinished) {
                gameDuration = millisUntilFinished;

                // For example, at 5999 ms left this gives 5, so the countdown beep plays on each
                // of the last five displayed seconds.
                final int seconds = Math.round(gameDuration / 1000);

                if (seconds <= 5) {
                    playSound(soundCountdown);
                }

                binding.timerText.setText(String.valueOf(seconds));

                // The word hidden during the countdown is revealed on each tick, and the original
                // line is shown only when it has text.
                binding.wordText.setVisibility(View.VISIBLE);

                if (binding.originalText.getText().toString().isEmpty()) {
                    binding.originalText.setVisibility(View.GONE);

                } else {
                    binding.originalText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                // The finish is ignored unless the round is still running, so a timer that ends
                // after the round is over does not end it a second time.
                if (state == GameState.GAME_RUNNING) {
                    if (gameTimer != null) {
                        gameTimer.cancel();
                    }

                    playSound(soundTimeUp);

                    // A word still on the card when time runs out is added as not correct, with
                    // the result 2 for the legend.
                    if (answerable) {
                        answers.add(new Word(words.get(wordIndex)));
                        answers.get(answers.size() - 1).setCorrect(false);

                        lastResult = 2;
                    }

                    endGame();
                }
            }
        };

        gameTimer.start();
    }

    /**
     * Finish game and open the results
     */
    @SuppressWarnings({"ConstantConditions"})
    private void endGame() {
        // GAME_OVER is set at once so that input, pauses and later timer callbacks stop acting on
        // the round.
        state = GameState.GAME_OVER;
        setButtonsAlpha(255);
        binding.closeButton.setVisibility(View.GONE);
        binding.wordCard.setVisibility(View.GONE);
        binding.timerText.setVisibility(View.GONE);
        binding.timeUpLayout.setVisibility(View.VISIBLE);

        //add vibration to game
        if (PreferenceUtils.getBoolean(this, "PREF_VIBRATE", true)) {
            final Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // The pattern has no start delay, vibrates 200 ms, pauses 100 ms, vibrates 200 ms and
            // pauses 100 ms; a repeat index of -1 plays it once.
            final long[] pattern = {0, 200, 100, 200, 100};

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (vibrator != null) {
                    vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
                }

            } else {
                if (vibrator != null) {
                    vibrator.vibrate(pattern, -1);
                }
            }
        }

        // The results screen opens after 500 ms, or 1200 ms with the camera, and recording and
        // legend sampling are stopped just before it opens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cameraFragment != null) {
                    cameraFragment.stopRecording();
                }

                if (legendTimer != null) {
                    legendTimer.cancel();
                }

                // The results screen receives the answers and the legend as Parcels wrappers, the
                // deck id, and the free-round, camera and team flags that apply; the camera flag
                // comes with the video path, name and file.
                final Intent intent = new Intent(DeckGameActivity.this, DeckResultActivity.class);
                intent.putExtra("answers", Parcels.wrap(answers));
                intent.putExtra("legend", Parcels.wrap(legend));
                intent.putExtra("id", getIntent().getIntExtra("id", 0));

                if (getIntent().hasExtra("free_round")) {
                    intent.putExtra("free_round", true);
                }

                if (cameraFragment != null) {
                    intent.putExtra("camera", true);
                    intent.putExtra("video_path", cameraFragment.videoPath);
                    intent.putExtra("video_name", cameraFragment.videoName);
                    intent.putExtra("video_file", cameraFragment.videoFile);
                }

                if (getIntent().hasExtra("team")) {
                    intent.putExtra("team", true);
                }

                startActivityForResult(intent, 1);
            }
        }, cameraFragment == null ? 500 : 1200);
    }

    //region TiltListener Methods

    @Override
    public void onInputChanged(final TiltDetector.TiltResult oldInput, final TiltDetector.TiltResult newInput) {
        // Tilt events that arrive during the tutorial's delayed feedback are dropped; taps reach
        // handleInput through handleAnswer without this check.
        if (tutorialBusy) {
            return;
        }

        handleInput(newInput);
    }

    /**
     * Handle input event
     *
     * @param newInput current detected input
     */
    private void handleInput(final TiltDetector.TiltResult newInput) {
        // Tilt events and tap answers both end up here, and their meaning depends on the current
        // state; paused, preparing and finished states ignore them.
        switch (state) {
            case GAME_TUTORIAL:
                if (!wordsReady) {
                    return;
                }

                if (!soundsReady) {
                    return;
                }

                if (inputDetector == null) {
                    return;
                }

                // Each tutorial step accepts only its own gesture: CORRECT at step 0, PASS at step
                // 1 and NEUTRAL at step 2, and any other input is ignored.
                if (newInput == TiltDetector.TiltResult.CORRECT) {
                    if (tutorialStep == 0) {
                        tutorialBusy = true;
                        tutorialStep = 1;

                        // Feedback comes after 600 ms; in tilt mode the tilt-up prompt follows
                        // 1000 ms later, while in tap mode the hint moves at once from the correct
                        // zone to the pass zone.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.closeButton.setVisibility(View.VISIBLE);
                                playSound(soundCorrect);

                                // Only in tilt mode does the input stay blocked for the extra
                                // second, while the prompt changes.
                                if (externalControl) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            tutorialBusy = false;
                                            binding.tutorialImage.setImageResource(tiltUpIcon());
                                            binding.tutorialText.setText(getResources().getString(R.string.deck_game_activity_tutorial_2));
                                        }
                                    }, 1000);

                                } else {
                                    tutorialBusy = false;
                                    binding.tapPassHint.setVisibility(View.VISIBLE);
                                    binding.tapCorrectHint.setVisibility(View.INVISIBLE);
                                }
                            }
                        }, 600);
                    }
                } else if (newInput == TiltDetector.TiltResult.PASS) {
                    // In tilt mode the tutorial closes after 1600 ms and asks the player to hold
                    // the phone upright; in tap mode it closes after 600 ms with the tap prompt.
                    if (tutorialStep == 1) {
                        tutorialBusy = true;
                        tutorialStep = 2;

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                playSound(soundCorrect);

                                if (externalControl) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            tutorialBusy = false;
                                            binding.tutorialLayout.setVisibility(View.GONE);
                                            binding.placePhoneText.setText(getResources().getString(R.string.deck_game_activity_place_phone));
                                        }
                                    }, 1000);

                                } else {
                                    tutorialBusy = false;
                                    binding.placePhoneText.setText(getResources().getString(R.string.deck_game_activity_place_phone_tap));
                                    binding.tutorialLayout.setVisibility(View.GONE);
                                }
                            }
                        }, 600);
                    }
                } else if (newInput == TiltDetector.TiltResult.NEUTRAL) {
                    // Reaching neutral after the pass step finishes the tutorial: the preference
                    // is stored so it does not show again, and preparation starts after 1000 ms.
                    if (tutorialStep == 2) {
                        tutorialStep = 3;

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                playSound(soundCorrect);
                                PreferenceUtils.putBoolean(DeckGameActivity.this, "PREF_SHOW_TUTORIAL_GAME", false);

                                showTutorial = false;
                                beginPreparation();
                            }
                        }, 1000);
                    }
                }
                break;

            // Before preparation, holding the phone in the neutral position starts the countdown.
            case GAME_NOT_PREPARE:
                if (newInput == TiltDetector.TiltResult.NEUTRAL) {
                    beginPreparation();
                }
                break;

            // A tilt records an answer; the return to neutral that follows advances to the next
            // word.
            case GAME_RUNNING:
                if (newInput == TiltDetector.TiltResult.CORRECT) {
                    recordAnswer(true);

                } else if (newInput == TiltDetector.TiltResult.PASS) {
                    recordAnswer(false);

                } else if (newInput == TiltDetector.TiltResult.NEUTRAL) {
                    // Only a return to neutral after an answer advances, so a neutral reading
                    // without an answer does nothing.
                    if (pendingAnswer) {
                        pendingAnswer = false;

                        handler.removeCallbacks(feedbackRunnable);

                        // After 700 ms the index moves on, the counter is updated, the next word
                        // is loaded and the flags are cleared for a new answer.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The index wraps at the end: with 10 words, index 9 goes back to
                                // 0.
                                if (wordIndex >= words.size() - 1) {
                                    wordIndex = 0;

                                } else {
                                    wordIndex += 1;
                                }

                                // The counter stays hidden until the first correct answer, and it
                                // uses the singular string only when the count is exactly 1.
                                if (correctCount > 0) {
                                    if (correctCount == 1) {
                                        binding.correctCountText.setText(String.format(getResources().getString(R.string.deck_game_activity_correct_single), correctCount));

                                    } else {
                                        binding.correctCountText.setText(String.format(getResources().getString(R.string.deck_game_activity_corrects), correctCount));
                                    }

                                    binding.correctCountText.setVisibility(View.VISIBLE);
                                }

                                currentName = words.get(wordIndex).getName();
                                currentOriginal = words.get(wordIndex).getOriginal();

                                binding.wordText.setText(currentName);
                                binding.originalText.setText(currentOriginal);

                                lastResult = 0;

                                if (words.get(wordIndex).getOriginal() != null) {
                                    if (words.get(wordIndex).getOriginal().isEmpty()) {
                                        binding.originalText.setVisibility(View.GONE);

                                    } else {
                                        binding.originalText.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    binding.originalText.setVisibility(View.GONE);
                                }

                                answerable = true;
                                canAnswer = true;

                                binding.wordCard.setVisibility(View.VISIBLE);

                                binding.neutralLayout.setVisibility(View.GONE);
                                binding.correctLayout.setVisibility(View.GONE);
                                binding.passLayout.setVisibility(View.GONE);
                            }
                        }, 700);
                    }
                }
                break;
        }
    }

    /**
     * Handler user answer and forward to tilt event
     *
     * @param correct answer state
     */
    private void handleAnswer(final boolean correct) {
        //handle controller

        if (state == GameState.GAME_TUTORIAL) {
            // In the tutorial, at step 2 any tap counts as the return to neutral, which completes
            // the tutorial.
            if (tutorialStep == 2) {
                handleInput(TiltDetector.TiltResult.NEUTRAL);
            }

            // In tilt mode tutorial taps do not advance the steps; only in tap mode does the tap
            // stand for the gesture.
            if (!externalControl) {
                handleInput(correct ? TiltDetector.TiltResult.CORRECT : TiltDetector.TiltResult.PASS);
            }

        } else if (state == GameState.GAME_NOT_PREPARE) {
            beginPreparation();

        } else if (state == GameState.GAME_RUNNING) {
            // With tilt control available, a tap counts only while the phone is neutral, and it
            // sets the detector's result as though the phone had been tilted.
            if (externalControl) {
                if (inputDetector.getCurrentResult() == TiltDetector.TiltResult.NEUTRAL) {
                    inputDetector.setCurrentResult(correct ? TiltDetector.TiltResult.CORRECT : TiltDetector.TiltResult.PASS);
                    handleInput(correct ? TiltDetector.TiltResult.CORRECT : TiltDetector.TiltResult.PASS);
                }

            } else {
                handleInput(correct ? TiltDetector.TiltResult.CORRECT : TiltDetector.TiltResult.PASS);
            }
        }
    }

    /**
     * Begin preparation for game
     */
    private void beginPreparation() {
        // A round starts only when words, sounds and the detector are all ready; if any is missing
        // the call returns and has to be made again.
        if (!wordsReady) {
            return;
        }

        if (!soundsReady) {
            return;
        }

        if (inputDetector == null) {
            return;
        }

        // A second call during the countdown is ignored, so repeated neutral readings do not
        // restart the countdown.
        if (state == GameState.GAME_PREPARE) {
            return;
        }

        state = GameState.GAME_PREPARE;
        lastResult = 0;
        currentName = words.get(wordIndex).getName();

        if (soundEnabled && soundPool != null) {
            soundPool.play(soundReadyBeep, 0, 0, 1, -1, 1);
        }

        binding.timerText.setText(getResources().getString(R.string.deck_game_activity_get_ready));

        startReadyCountdown();
    }

    /**
     * Record answer user
     *
     * @param correct true for correct or false for pass answer
     */
    private void recordAnswer(final boolean correct) {
        // Only one answer is taken per word; canAnswer is set back to true when the next word is
        // loaded.
        if (!canAnswer) {
            return;
        }

        canAnswer = false;

        // A copy of the current word is stored, so setting the correct flag does not change the
        // deck list that may repeat the word.
        answers.add(new Word(words.get(wordIndex)));
        answers.get(answers.size() - 1).setCorrect(correct);

        if (correct) {
            correctCount += 1;
        }

        // Clearing answerable keeps the game timer's finish from adding this word again as missed.
        answerable = false;
        lastResult = correct ? 1 : 2;
        pendingAnswer = true;

        binding.wordCard.setVisibility(View.GONE);

        binding.correctLayout.setVisibility(correct ? View.VISIBLE : View.GONE);
        binding.passLayout.setVisibility(correct ? View.GONE : View.VISIBLE);

        playSound(correct ? soundCorrect : soundPass);

        // In tap mode no tilt will follow, so the return to neutral is fed in at once to load the
        // next word.
        if (!externalControl) {
            handleInput(TiltDetector.TiltResult.NEUTRAL);
        }

        // When the player does not return to neutral, the correct or pass banner changes to the
        // neutral prompt after 2 seconds.
        scheduleFeedbackReset();
    }

    /**
     * The posted runnable acts only while an answer is still waiting for neutral, so it has no
     * effect if the next word has already been loaded.
     */
    private void scheduleFeedbackReset() {
        feedbackRunnable = new Runnable() {
            @Override
            public void run() {
                if (!pendingAnswer) {
                    return;
                }

                binding.correctLayout.setVisibility(View.GONE);
                binding.passLayout.setVisibility(View.GONE);
                binding.neutralLayout.setVisibility(View.VISIBLE);
            }
        };

        handler.postDelayed(feedbackRunnable, 2000);
    }

    /**
     * Set alpha to buttons
     *
     * @param alpha alpha from 0-255
     */
    private void setButtonsAlpha(final int alpha) {
        // Only the backgrounds change, not the text, so the labels stay readable over the camera
        // preview.
        binding.placePhoneText.getBackground().setAlpha(alpha);
        binding.wordCard.getBackground().setAlpha(alpha);
        binding.passLayout.getBackground().setAlpha(alpha);
        binding.correctLayout.getBackground().setAlpha(alpha);
    }

    /**
     * Delete video file
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    private void deleteVideoFile() {
        // Removes the recorded file, if any, when a round is left before it ends; without a camera
        // fragment there is nothing to delete.
        if (cameraFragment == null) {
            return;
        }

        final File file = new File(cameraFragment.videoFile);

        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Play sound saved on soundID, if sounds are disabled nothing will be played
     *
     * @param soundID ID of sound to be played
     */
    private void playSound(final int soundID) {
        // Sounds are skipped until all samples have loaded, so early beeps are dropped rather than
        // delayed.
        if (!soundsReady) {
            return;
        }

        if (soundEnabled && soundPool != null) {
            // Plays once at full left and right volume with normal rate and no loop.
            soundPool.play(soundID, 1, 1, 1, 0, 1);
        }
    }

    //endregion

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The results screen's result is passed on to this activity's caller, and the game closes
        // with it.
        if (requestCode == 1) {
            setResult(resultCode);
            state = GameState.GAME_OVER;
            finish();
        }
    }

    //endregion
}
