/*
 * Shows the result screen after a deck is played and, when a recording was made, turns that
 * recording into a captioned video. On creation the activity may show an ad, bumps the rate
 * counter, wires its buttons and, for camera sessions, builds an ffmpeg argument list from the
 * intent's word legend and hands it to BackgroundFFmpegService. Progress events arriving on the
 * app bus update the progress value that the video button passes to ShowVideoActivity. On the
 * first resume the answers are listed and the presenter is asked to load the subcategory, save the
 * team result and update the user; its answers return through showCategory, showTeamResult,
 * showUser and onUnlockPurchased. Every way out goes through handleExit or onBackPressed, and
 * onDestroy deletes the video files unless videoSaved was set.
 */
package pt.zaltetro.guessup.view.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.parceler.Parcels;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import pt.zaltetro.guessup.App;
import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.adapter.AnswerItem;
import pt.zaltetro.guessup.ads.AdManager;
import pt.zaltetro.guessup.databinding.ActivityDeckResultBinding;
import pt.zaltetro.guessup.injection.component.AppComponent;
import pt.zaltetro.guessup.injection.component.DaggerDeckResultComponent;
import pt.zaltetro.guessup.injection.module.DeckResultModule;
import pt.zaltetro.guessup.entities.WordLegend;
import pt.zaltetro.guessup.entities.subcategory.SubCategory;
import pt.zaltetro.guessup.entities.subcategory.SubCategoryWordCollection;
import pt.zaltetro.guessup.entities.subcategory_translation.SubCategoryTranslation;
import pt.zaltetro.guessup.entities.team_game.TeamGameCollection;
import pt.zaltetro.guessup.entities.user.User;
import pt.zaltetro.guessup.entities.word.Word;
import pt.zaltetro.guessup.bus.events.CoinEvents;
import pt.zaltetro.guessup.presenter.PresenterView;
import pt.zaltetro.guessup.presenter.factory.Presenter;
import pt.zaltetro.guessup.service.BackgroundFFmpegService;
import pt.zaltetro.guessup.util.animation.RippleUtils;
import pt.zaltetro.guessup.util.color.ColorUtils;
import pt.zaltetro.guessup.util.dialog.DialogUtils;
import pt.zaltetro.guessup.util.file.FileHelper;
import pt.zaltetro.guessup.util.image.ImageLoader;
import pt.zaltetro.guessup.util.preferences.PreferenceUtils;
import pt.zaltetro.guessup.util.recycler.SpacingItemDecoration;
import pt.zaltetro.guessup.util.sound.SoundPoolProvider;
import pt.zaltetro.guessup.util.sync.DeckService;
import pt.zaltetro.guessup.util.view.ViewHelper;
import pt.zaltetro.guessup.view.DeckResultView;

/**
 * The presenter injected here is handed to the base class through getPresenter, and the screen
 * calls it through the inherited basePresenter field; each such call is guarded by a null check,
 * so nothing is sent if injection left it null.
 */
public final class DeckResultActivity extends BaseMvpActivity<PresenterView, DeckResultView> implements
        DeckResultView {

    //region Static fields
    private static String filesDirPath;
    /**
     * Together with filesDirPath, this names the font file that every drawtext filter in
     * buildFFmpegCommand points at; both are set once in the static initializer.
     */
    private static String fontFileName;
    //endregion

    private ActivityDeckResultBinding binding;

    /**
     * Filled by the Dagger component built in injectDependencies.
     */
    @Inject
    Presenter<PresenterView> presenter;

    //region Fields

    private com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<AnswerItem> adapter;
    /**
     * Created only when sound is enabled, so it stays null otherwise; onDestroy releases it and
     * clears the reference.
     */
    private SoundPool soundPool;
    private FirebaseAnalytics analytics;
    private DeckService deckService;
    private SubCategory subCategory;
    private SubCategoryTranslation subCategoryTranslation;
    /**
     * One debounce timestamp shared by the close, leaderboard and video buttons, so a click on any
     * of them within 1000 ms of the last accepted click on any other is dropped.
     */
    private long lastClickTime;
    /**
     * Set only by showTeamResult when the result has no team game; handleExit then opens
     * DeckWinnerActivity instead of finishing.
     */
    private boolean gameFinished;
    private boolean soundEnabled;
    private int correctCount;
    private int wrongCount;
    /**
     * Starts true and is cleared only when the recorded file is missing, which makes handleExit
     * skip the keep-video dialog.
     */
    private boolean videoCreated;
    /**
     * Set when ShowVideoActivity returns result 1 or when the user confirms keeping the video;
     * while it is true, discardVideo leaves the files alone.
     */
    private boolean videoSaved;
    /**
     * Set by the load-complete callback; onUnlockPurchased plays the unlock sound only after this
     * is true.
     */
    private boolean soundLoaded;
    /**
     * Set by showTeamResult whenever a team game exists, so the play-again button exits without
     * marking play again.
     */
    private boolean hasNextRound;
    /**
     * Makes handleExit finish with result 1 rather than a plain finish.
     */
    private boolean playAgainChosen;
    private int unlockSoundId;

    /**
     * Starts at 0 for camera sessions and at 100 otherwise; bus events then overwrite it, and
     * completion or error events set it to 100.
     */
    private int progress;
    /**
     * Holds the bus subscription so onDestroy can dispose of it.
     */
    private Disposable videoProgress;


    //endregion

    static {
        // Runs once when the class is first loaded and reads the files directory from the App
        // instance, so that instance must already exist at that point.
        filesDirPath = App.getInstance().getFilesDir().getPath();
        fontFileName = "Montserrat-Bold.ttf";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: the binding must exist before initFields touches views, the
        // adapter must exist before onResume calls loadAnswers, and the bus subscription is made
        // before createVideo starts the conversion service.
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_deck_result);

        // Runs before checkRateDialog so it still sees the unchanged counter. With a counter of 10
        // the ad is skipped and checkRateDialog then shows the rate dialog and resets the counter
        // to 0. With a counter of 3 the ad is scheduled and the counter becomes 4.
        showAd();
        initFields();
        checkRateDialog();
        initListeners();
        initSound();
        initRecyclerView();
        subscribeVideoProgress();
        createVideo();
    }

    @Override
    protected void injectDependencies(AppComponent appComponent) {
        // Builds the component from the app-wide component plus this screen's module, then fills
        // the @Inject fields.
        DaggerDeckResultComponent.builder()
                .appComponent(appComponent)
                .deckResultModule(new DeckResultModule()).build()
                .inject(this);
    }

    //region Override base class

    @Override
    protected Presenter<PresenterView> getPresenter() {
        return presenter;
    }

    //endregion

    /**
     * Method to initialize fields
     */
    private void initFields() {
        analytics = FirebaseAnalytics.getInstance(this);

        deckService = DeckService.getInstance();

        // Every flag is reset here; createVideo, showTeamResult and showCategory change them
        // later.
        videoSaved = false;
        hasNextRound = false;
        gameFinished = false;
        // Assumes a video exists until createVideo finds the recorded file missing.
        videoCreated = true;
        playAgainChosen = false;
        subCategory = null;
        subCategoryTranslation = null;
        binding.videoButtonContainer.setVisibility(View.GONE);
        binding.leaderboardButton.setVisibility(View.GONE);
        // Sound defaults to on when the preference was never written.
        soundEnabled = PreferenceUtils.getBoolean(this, "PREF_SOUND", true);

        // The presence of the camera extra alone marks a recorded session; its value is never
        // read.
        if (getIntent().hasExtra("camera")) {
            progress = 0;
            binding.videoButtonContainer.setVisibility(View.VISIBLE);
        } else {
            progress = 100;
        }

        ViewHelper.tintBackground(this, binding.closeIcon.background, R.color.black_30);
        ViewHelper.tintBackground(this, binding.leaderboardIcon.background, R.color.black_30);

        binding.closeIcon.icon.setImageResource(R.drawable.ic_close);
        binding.closeIcon.icon.setColorFilter(ContextCompat.getColor(this, R.color.white));

        binding.leaderboardIcon.icon.setImageResource(R.drawable.ic_leaderboard);
        binding.leaderboardIcon.icon.setColorFilter(ContextCompat.getColor(this, R.color.white));

        binding.playAgainButton.label.setTextColor(ContextCompat.getColor(this, R.color.warm_pink));
        binding.playAgainButton.label.setText(getResources().getString(R.string.deck_result_activity_play_again));

        binding.videoButton.label.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.videoButton.label.setText(getResources().getString(R.string.deck_result_activity_video));

        ((GradientDrawable) binding.playAgainButton.face.getBackground()).setColor(ContextCompat.getColor(this,
                R.color.white));
        ((GradientDrawable) binding.playAgainButton.shadow.getBackground()).setColor(ContextCompat.getColor(this,
                R.color.white_two));

        ((GradientDrawable) binding.videoButton.face.getBackground()).setColor(ColorUtils.shade(
                ContextCompat.getColor(this, R.color.lightish_blue), 0.6f));
        ((GradientDrawable) binding.videoButton.shadow.getBackground()).setColor(ColorUtils.shade(
                ContextCompat.getColor(this, R.color.lightish_blue), 0.4f));
    }

    /**
     * Shows the rate dialog when the counter reaches ten, otherwise increments the counter
     */
    private void checkRateDialog() {
        // The dialog appears only when the counter is exactly 10, and the counter then restarts at
        // 0.
        if (PreferenceUtils.getInt(this, "PREF_COUNT_RATE", 0) == 10) {
            new RateDialog.RateDialogBuilder().build().show(getSupportFragmentManager(), "rateDialog");
            PreferenceUtils.putInt(this, "PREF_COUNT_RATE", 0);
        } else {
            int countRate = PreferenceUtils.getInt(this, "PREF_COUNT_RATE", 0);
            // A stored -1 is never incremented, so the counter never reaches 10 again. Any other
            // value climbs by one per visit, so 9 becomes 10 and the following visit shows the
            // dialog.
            if (countRate != -1) {
                countRate++;
                PreferenceUtils.putInt(this, "PREF_COUNT_RATE", countRate);
            }
        }
    }

    /**
     * Init listeners of activity view
     */
    private void initListeners() {
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the click when less than 1000 ms have passed since the last accepted
                // click; the timestamp is refreshed only for accepted clicks.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                onBackPressed();
            }
        });

        binding.leaderboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                startActivity(new Intent(DeckResultActivity.this, LeaderboardActivity.class));
            }
        });

        binding.videoButton.container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Passes the raw screen coordinates and a dimension resource as the last argument
                // to the ripple helper for this button's face.
                RippleUtils.animateTouch(binding.videoButton.face, binding.videoButton.container, event,
                        (int) event.getRawX(), (int) event.getRawY(),
                        getResources().getDimension(R.dimen._4sdp));
                return true;
            }
        });

        binding.videoButton.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                Intent intent = new Intent(DeckResultActivity.this, ShowVideoActivity.class);
                // Unwraps the legend list from this intent and wraps it again for the new one.
                intent.putExtra("legend", Parcels.wrap(Parcels.unwrap(getIntent()
                        .getParcelableExtra("legend"))));
                // Passes a snapshot of the current progress; later bus events do not reach the
                // opened screen through this extra.
                intent.putExtra("progress", progress);
                intent.putExtra("video_name", getIntent().getStringExtra("video_name"));
                intent.putExtra("video_file", getIntent().getStringExtra("video_file"));
                // Request code 1 is the one onActivityResult checks to learn that the video was
                // saved.
                startActivityForResult(intent, 1);
            }
        });

        binding.playAgainButton.container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                RippleUtils.animateTouch(binding.playAgainButton.face, binding.playAgainButton.container, event,
                        (int) event.getRawX(), (int) event.getRawY(),
                        getResources().getDimension(R.dimen._4sdp));
                return true;
            }
        });

        binding.playAgainButton.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A free round always shows the unlock dialog. A pending next round or a finished
                // game exits at once. Only a plain single game sets playAgainChosen, so that
                // handleExit returns result 1 to the caller.
                if (getIntent().hasExtra("free_round")) {
                    showUnlockDialog();
                } else if (hasNextRound) {
                    handleExit();
                } else if (gameFinished) {
                    handleExit();
                } else {
                    playAgainChosen = true;
                    handleExit();
                }
            }
        });
    }

    /**
     * Loads the unlock sound when sound is enabled
     */
    private void initSound() {
        // With sound off, soundPool stays null and soundLoaded stays false, so no playback is ever
        // attempted.
        if (!soundEnabled) {
            return;
        }
        soundPool = SoundPoolProvider.create();
        unlockSoundId = soundPool.load(this, R.raw.unlock, 1);
        // The callback sets the flag without looking at sampleId or status.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                soundLoaded = true;
            }
        });
    }

    /**
     * Method to prepare user interface views
     */
    private void initRecyclerView() {
        // The adapter stays empty until loadAnswers runs, and onResume uses that emptiness to
        // detect the first resume.
        adapter = new com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<>();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new SpacingItemDecoration(this, R.dimen._5sdp));
        binding.recyclerView.setAdapter(adapter);
    }

    private void subscribeVideoProgress() {
        // Without a bus, progress keeps the starting value set in initFields.
        if (App.getInstance().getBus() == null) {
            return;
        }
        // The bus is subscribed to on the io scheduler and observed on the main thread, so
        // progress is written on the same thread that reads it in the video button's click
        // handler.
        videoProgress = App.getInstance().getBus().toObservable().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof CoinEvents.DownloadEventTypes.DownloadCompleteEvent) {
                    // Completion and error both set progress to 100, so ShowVideoActivity is not
                    // left waiting after a failure.
                    progress = 100;
                } else if (o instanceof CoinEvents.DownloadEventTypes.DownloadProgressEvent) {
                    CoinEvents.DownloadEventTypes.DownloadProgressEvent ev = (CoinEvents.DownloadEventTypes.DownloadProgressEvent) o;
                    progress = ev.progress;
                } else if (o instanceof CoinEvents.DownloadEventTypes.DownloadErrorEvent) {
                    progress = 100;
                }
            }
        });
    }

    /**
     * Method to create video
     */
    private void createVideo() {
        // Runs only for camera sessions, whose intent supplies video_file and video_name.
        if (!getIntent().hasExtra("camera")) {
            return;
        }
        final File file = new File(getIntent().getStringExtra("video_file"));

        // A missing recording hides the video button and clears videoCreated, so handleExit leaves
        // without offering to keep a video.
        if (!file.exists()) {
            binding.videoButtonContainer.setVisibility(View.GONE);
            videoCreated = false;
            return;
        }
        final String[] command = buildFFmpegCommand();

        if (command.length == 0) {
            return;
        }
        // The service receives the argument array and the video name; the matching stop action is
        // sent from discardVideo.
        Intent intent = new Intent(App.getInstance(), BackgroundFFmpegService.class);
        intent.setAction("pt.zaltetro.guessup.startConvertffmpeg");
        intent.putExtra("command", command);
        intent.putExtra("name", getIntent().getStringExtra("video_name"));
        App.getInstance().startService(intent);
    }

    /**
     * Walks the legend list in order and keeps the current caption's name, original name and
     * state. Whenever an entry's name or state differs from the current one, the span of the
     * current caption is closed at that entry's time. For that span two drawtext filters are
     * added: the name near the top and the original name lower down, both in the colour for the
     * state. The entry then becomes the current caption. Because the loop starts with an empty
     * name and state 0, the first entry usually closes an empty caption that runs from 0 to its
     * own time.
     */
    private String[] buildFFmpegCommand() {
        // FFMPEG
        long delay = 5000L;

        List<WordLegend> legendList = Parcels.unwrap(getIntent().getParcelableExtra
                ("legend"));

        StringBuilder finalFont = new StringBuilder();

        String actualName = "";
        String originalName = "";

        int actualState = 0;

        int videoWidth;

        boolean nameChanged = false;

        float line1TimeBegin = 0;
        float line1TimeEnd = 0;

        MediaMetadataRetriever retriever = null;
        Bitmap frame = null;

        // The first frame is read only to learn the video width. If any runtime error occurs, the
        // width falls back to 0 and the font sizes are left unscaled.
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(getIntent().getStringExtra("video_file"));
            frame = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            //Ignore errors from MediaMetadataRetriever
        }

        if (frame != null) {
            videoWidth = frame.getWidth();
            // The bitmap is recycled as soon as its width has been read.
            frame.recycle();
        } else {
            videoWidth = 0;
        }
        try {
            // Release runs in its own try, so a failure here does not stop the command from being
            // built.
            if (retriever != null) retriever.release();
        } catch (IOException ignored) {
        }

        for (int i = 0; i < legendList.size(); i++) {
            // Either a new name or a new state closes the span. For example, the same word
            // repeated with a different state still starts a new caption.
            if (!actualName.equals(legendList.get(i).getName())) {
                nameChanged = true;
            }
            if (actualState != legendList.get(i).getState()) {
                nameChanged = true;
            }
            if (nameChanged) {
                // The legend time in milliseconds becomes seconds for the filter expression, so
                // 3500 ms becomes 3.5.
                line1TimeEnd = ((float) legendList.get(i).getMiliseconds()) / 1000;
                // In the filter string the text value is wrapped in single quotes, so straight
                // apostrophes in names are swapped for ’ before they are inserted.
                actualName = actualName.replace("'", "’");

                Log.d("VIDEO", "-> " + legendList.get(i).getMiliseconds() + " | " + line1TimeBegin + " | "
                        + line1TimeEnd + " | " + actualName + " | " + actualState);
                // The main caption uses font size 22, scaled by video width, and is drawn one text
                // height from the top, centred horizontally.
                finalFont.append("drawtext=enable='between(t," + line1TimeBegin + "," + line1TimeEnd + ")': " +
                        "fontfile=" + filesDirPath + File.separator + fontFileName + ": " +
                        "text='" + actualName + "': " +
                        "fontcolor=" + getFontColor(actualState) + ": " +
                        "borderw=0.5: bordercolor=0x060918: shadowcolor=0x060918: shadowx=1: shadowy=3: " +
                        "fontsize=" + scaleByResolution(22, videoWidth) + ": " +
                        "box=1: boxcolor=black@0.0: " +
                        "x=(w-text_w)/2: y=(text_h),");
                finalFont.append(" ");

                originalName = originalName.replace("'", "’");
                // The original name shares the span and colour but uses size 15 and sits four text
                // heights down.
                finalFont.append("drawtext=enable='between(t," + line1TimeBegin + "," + line1TimeEnd + ")': " +
                        "fontfile=" + filesDirPath + File.separator + fontFileName + ": " +
                        "text='" + originalName + "': " +
                        "fontcolor=" + getFontColor(actualState) + ": " +
                        "borderw=0.5: bordercolor=0x060918: shadowcolor=0x060918: shadowx=1: shadowy=3: " +
                        "fontsize=" + scaleByResolution(15, videoWidth) + ": " +
                        "box=1: boxcolor=black@0.0: " +
                        "x=(w-text_w)/2: y=(text_h * 4),");
                finalFont.append(" ");

                // The next span starts exactly where this one ended, so the captions follow each
                // other without gaps.
                line1TimeBegin = line1TimeEnd;

                actualName = legendList.get(i).getName();
                originalName = legendList.get(i).getOriginal();
                actualState = legendList.get(i).getState();

                nameChanged = false;
            }
            // The delay starts at 5000 and grows by 200 per legend entry. Two entries give 5400,
            // and videoEnd then becomes (5400 + 200) / 1000 = 5.
            delay += 200;
        }

        // The last current caption is emitted after the loop with a span ending at videoEnd, and
        // only its main line is drawn.
        actualName = actualName.replace("'", "’");
        // Whole seconds, integer division
        long videoEnd = (delay + 200) / 1000;
        finalFont.append("drawtext=enable='between(t," + line1TimeBegin + "," + videoEnd + ")': " +
                "fontfile=" + filesDirPath + File.separator + fontFileName + ": " +
                "text='" + actualName + "': " +
                "fontcolor=" + getFontColor(actualState) + ": " +
                "borderw=0.5: bordercolor=0x060918: shadowcolor=0x060918: shadowx=1: shadowy=3: " +
                "fontsize=" + scaleByResolution(22, videoWidth) + ": " +
                "box=1: boxcolor=black@0.0: " +
                "x=(w-text_w)/2: y=(text_h),");
        finalFont.append(" ");

        // The arguments read the recording, use the ultrafast preset and apply one filter chain
        // between [in] and [out]. Each caption filter ends with a comma, so the fixed GuessUp text
        // drawn near the bottom for the whole span becomes the last link. Audio is copied, video
        // is re-encoded with libx264 at crf 25, and the output goes to the temp path under
        // video_name with isTemp false.
        return new String[]{"-i", getIntent().getStringExtra("video_file"),
                "-preset", "ultrafast",
                "-vf",
                "[in]" +
                        finalFont.toString() +
                        "drawtext=enable='between(t,0," + videoEnd + ")': " +
                        "fontfile=" + filesDirPath + File.separator + fontFileName + ": " +
                        "text='GuessUp': " +
                        "fontcolor=white: " +
                        "borderw=0.5: bordercolor=0x060918: shadowcolor=0x060918: shadowx=1: shadowy=3: " +
                        "fontsize=" + scaleByResolution(21, videoWidth) + ": " +
                        "box=1: boxcolor=black@0.0: " +
                        "x=(w-text_w)/2: y=h-th-35" +
                        "[out]",
                "-acodec", "copy",
                "-c:v", "libx264", "-crf", "25",
                FileHelper.getVideoFile(FileHelper.getTempPath(), getIntent().getStringExtra("video_name"),
                        false).getAbsolutePath()
        };
    }

    /**
     * Only exact widths are scaled: a width of 1920 turns size 22 into 66 and a width of 1280
     * turns it into 44. Any other width, including the fallback 0, keeps the size unchanged.
     */
    private int scaleByResolution(int size, int width) {
        switch (width) {
            case 1280:
                return size * 2;
            case 1920:
                return size * 3;
            default:
                return size;
        }
    }

    /**
     * States 1 and 2 get their own hex colours for the caption text; every other state, including
     * the starting 0, is white.
     */
    private String getFontColor(int state) {
        switch (state) {
            case 1:
                return "0x00E7FF";
            case 2:
                return "0xFF4284";
            default:
                return "0xFFFFFF";
        }
    }

    /**
     * Counts correct and wrong answers while filling the adapter. Only the correct count is shown,
     * and wrongCount goes to saveTeamResult. When the extra is absent, both counts are 0 and the
     * text view keeps its layout value.
     */
    private void loadAnswers() {
        List<Word> words = Parcels.unwrap(getIntent().getParcelableExtra("answers"));
        correctCount = 0;
        wrongCount = 0;

        if (words == null) {
            return;
        }
        for (int i = 0; i < words.size(); i++) {
            if (words.get(i).isCorrect()) {
                correctCount++;
            } else {
                wrongCount++;
            }
            adapter.add(new AnswerItem()
                    .withCorrect(words.get(i).isCorrect())
                    .withName(words.get(i).getName()));
        }

        binding.correctCountText.setText(String.valueOf(correctCount));
    }

    private void showAd() {
        // Uses the same rate counter as checkRateDialog, so a visit that shows the rate dialog
        // never also shows an ad.
        if (PreferenceUtils.getInt(this, "PREF_COUNT_RATE", 0) == 10) {
            return;
        }
        if (PreferenceUtils.getBoolean(this, "PREF_GAME_VIP", false)) {
            return;
        }
        if (!PreferenceUtils.getBoolean(this, "PREF_GAME_ADS", true)) {
            return;
        }
        if (App.getInstance().getAdManager() == null) {
            return;
        }
        try {
            // Of all the callbacks, only the closing of an ad does anything.
            App.getInstance().getAdManager().setListener(new AdManager.AdListener() {
                @Override
                public void onVideoLoaded() {

                }

                @Override
                public void onVideoRewarded(boolean hasWon, int coins) {

                }

                @Override
                public void onVideoClosed() {
                    // Counts closed ads in PREF_COUNT_NO_ADS. At 75 or more, a type 5 promotion
                    // dialog is shown and the count resets. A stored 74 becomes 75, and the next
                    // close shows the dialog.
                    if (PreferenceUtils.getInt(DeckResultActivity.this, "PREF_COUNT_NO_ADS", 0) >= 75) {
                        new PromotionDialog.PromotionDialogBuilder().setType(5).build()
                                .show(getSupportFragmentManager(), "promotionDialog");
                        PreferenceUtils.putInt(DeckResultActivity.this, "PREF_COUNT_NO_ADS", 0);
                    } else {
                        int countNoAds = PreferenceUtils.getInt(DeckResultActivity.this, "PREF_COUNT_NO_ADS", 0);
                        PreferenceUtils.putInt(DeckResultActivity.this, "PREF_COUNT_NO_ADS", countNoAds + 1);
                    }
                }

                @Override
                public void onVideoFailed() {

                }

                @Override
                public void onVideoOpened() {

                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // The ad is shown 1500 ms later, and the manager is checked again at that point because it
        // may have gone away in between.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (App.getInstance().getAdManager() != null) {
                    App.getInstance().getAdManager().showVideo();
                }
            }
        }, 1500);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the loading only while the adapter is empty, that is on the first resume. Coming
        // back from ShowVideoActivity or the leaderboard therefore neither lists the answers twice
        // nor saves the team result again.
        if (adapter.getAdapterItemCount() == 0) {
            if (getIntent().hasExtra("free_round") && basePresenter != null) {
                // Asks for the subcategory first, since the unlock dialog opened at the end of
                // this block reads subCategory and subCategoryTranslation, which only showCategory
                // sets.
                basePresenter.loadSubCategory(getIntent().getIntExtra("id", 0));
            }
            loadAnswers();

            if (getIntent().hasExtra("team") && basePresenter != null) {
                // The counts used here are the ones loadAnswers has just filled in; the presenter
                // answers through showTeamResult.
                basePresenter.saveTeamResult(correctCount, wrongCount);
            }

            if (basePresenter != null) {
                // The presenter's answer arrives through showUser, which syncs the user to the
                // deck service.
                basePresenter.updateUser(1);
            }
            if (getIntent().hasExtra("free_round")) {
                showUnlockDialog();
            }
        }
    }

    private void showUnlockDialog() {
        // Requires showCategory to have stored subCategory and subCategoryTranslation before this
        // runs.
        UnlockDialog unlockDialog = new UnlockDialog.UnlockDialogBuilder()
                .id(subCategory.getId())
                .name(subCategoryTranslation.getName())
                .cover(subCategory.getCover())
                .price(subCategory.getPrice())
                .color(subCategory.getColor())
                .build();

        unlockDialog.setListener(new UnlockDialog.UnlockDialogListener() {
            @Override
            public void onUnlock() {
                // Charges the subcategory price through the presenter, whose answer arrives in
                // onUnlockPurchased.
                if (basePresenter != null) basePresenter.unlockSubCategory(subCategory.getPrice());
            }
        });

        unlockDialog.show(getSupportFragmentManager(), "UnlockDialog");
    }

    @Override
    public void showCategory(SubCategoryWordCollection result) {
        // Keeps both objects, because the unlock dialog, the analytics event and the overlay
        // colour read them later.
        ImageLoader.load(this, binding.coverImage, result.subCategory.getCover(), null);
        subCategory = result.subCategory;
        subCategoryTranslation = result.subCategoryTranslations;
    }

    @Override
    public void showUser(User user) {
        // The user is synced only when the deck service exists and the Google API client is
        // connected; otherwise the update is not pushed.
        if (deckService != null && App.getInstance().getGoogleApiClient() != null
                && App.getInstance().getGoogleApiClient().isConnected()) {
            deckService.getData().setUser(user);
            deckService.save(null, App.getInstance().getGoogleApiClient());
        }
    }

    @Override
    public void showTeamResult(TeamGameCollection result, boolean isNextRound) {
        // A missing team game marks the whole game as finished, so the button leads to the
        // results. Otherwise hasNextRound is set, and the isNextRound flag chooses between showing
        // the leaderboard with a next-round label and hiding it with a next-team label.
        if (result.teamGame == null) {
            binding.playAgainButton.label.setText(getResources().getString(R.string.deck_result_activity_results));
            binding.playAgainButton.label.setText(getResources().getString(R.string.deck_result_activity_results));
            gameFinished = true;
        } else {
            if (isNextRound) {
                binding.leaderboardButton.setVisibility(View.VISIBLE);
                binding.playAgainButton.label.setText(getResources()
                        .getString(R.string.deck_result_activity_next_round));
                binding.playAgainButton.label.setText(getResources()
                        .getString(R.string.deck_result_activity_next_round));
            } else {
                binding.leaderboardButton.setVisibility(View.GONE);
                binding.playAgainButton.label.setText(getResources()
                        .getString(R.string.deck_result_activity_next_team));
                binding.playAgainButton.label.setText(getResources()
                        .getString(R.string.deck_result_activity_next_team));
            }
            hasNextRound = true;
        }
    }

    @Override
    public void onUnlockPurchased(User user) {
        // Logs a virtual-currency spend, using the intent's id as the item and the subcategory
        // price as the value.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, String.valueOf(getIntent().getIntExtra("id", 0)));
        bundle.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, "coins");
        bundle.putString(FirebaseAnalytics.Param.VALUE, String.valueOf(subCategory.getPrice()));
        analytics.logEvent(FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY, bundle);

        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
        binding.unlockOverlay.setBackgroundColor(Color.parseColor(subCategory.getColor()));
        binding.unlockOverlay.setVisibility(View.VISIBLE);
        binding.coverFrame.setVisibility(View.INVISIBLE);
        binding.coverImage.setVisibility(View.INVISIBLE);

        // Records the purchased id and the updated user in the deck data, but only when the Google
        // client is connected.
        if (deckService != null && App.getInstance().getGoogleApiClient() != null
                && App.getInstance().getGoogleApiClient().isConnected()) {
            deckService.getData().addSubCategoryBuy(getIntent().getIntExtra("id", 0));
            deckService.getData().setUser(user);
            deckService.save(null, App.getInstance().getGoogleApiClient());
        }

        // Both checks are needed: soundPool is null when sound is off, and a sample that has not
        // finished loading does not play.
        if (soundEnabled && soundLoaded) {
            soundPool.play(unlockSoundId, 1f, 1f, 1, 0, 1f);
        }
        // The overlay fades in over 300 ms, the icon pulses for 1500 ms and the overlay then fades
        // out over 300 ms. The delayed finish is posted when the fade-in stops and fires 1000 ms
        // later, which is before the pulse and fade-out add up to their 1800 ms.
        com.github.florent37.viewanimator.ViewAnimator.animate(binding.unlockOverlay)
                .alpha(0, 1)
                .duration(300)
                .onStop(new com.github.florent37.viewanimator.AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Result 2 tells the caller that the subcategory was unlocked.
                                setResult(2);
                                finish();
                            }
                        }, 1000);
                        binding.coverFrame.setVisibility(View.VISIBLE);
                        binding.coverImage.setVisibility(View.VISIBLE);
                    }
                })
                .thenAnimate(binding.unlockIcon)
                .pulse()
                .duration(1500)
                .thenAnimate(binding.unlockOverlay)
                .alpha(1, 0)
                .duration(300)
                .onStop(new com.github.florent37.viewanimator.AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        binding.unlockOverlay.setVisibility(View.INVISIBLE);
                        binding.videoButtonContainer.setVisibility(View.VISIBLE);
                    }
                })
                .start();
    }

    /**
     * Leaves the result screen, first asking whether to keep the recorded video
     */
    private void handleExit() {
        // Without a presenter, every exit path, including the close button, does nothing.
        if (basePresenter == null) {
            return;
        }
        if (getIntent().hasExtra("camera")) {
            // With no video to keep, a finished game discards leftovers and opens the winner
            // screen. Otherwise the screen closes, with result 1 when play again was chosen.
            if (!videoCreated) {
                if (gameFinished) {
                    discardVideo();
                    startActivity(new Intent(this, DeckWinnerActivity.class));
                } else if (playAgainChosen) {
                    setResult(1);
                    finish();
                } else {
                    finish();
                }
            } else {
                // An already saved video is left without a prompt and without discarding it.
                if (videoSaved) {
                    if (gameFinished) {
                        startActivity(new Intent(this, DeckWinnerActivity.class));
                    } else if (playAgainChosen) {
                        setResult(1);
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    // Guards against showing a dialog on an activity that is already finishing.
                    if (isFinishing()) return;

                    // Keeping the video sets videoSaved, which stops onDestroy's discardVideo from
                    // deleting the files. Declining discards at once only when the game is
                    // finished; in the other cases the deletion happens later in onDestroy.
                    DialogUtils.createDialog(this, R.string.deck_result_activity_video_saved_title,
                            R.string.deck_result_activity_video_saved_message,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    videoSaved = true;
                                    Toast.makeText(DeckResultActivity.this, getResources().getString(R.string
                                            .show_video_activity_save), Toast.LENGTH_LONG)
                                            .show();


                                    if (gameFinished) {
                                        startActivity(new Intent(DeckResultActivity.this,
                                                DeckWinnerActivity.class));
                                    } else if (playAgainChosen) {
                                        setResult(1);
                                        finish();
                                    } else {
                                        finish();
                                    }
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (gameFinished) {
                                        discardVideo();
                                        startActivity(new Intent(DeckResultActivity.this,
                                                DeckWinnerActivity.class));
                                    } else if (playAgainChosen) {
                                        setResult(1);
                                        finish();
                                    } else {
                                        finish();
                                    }
                                }
                            },
                            true
                    ).show();
                }
            }
        } else {
            // Without a recording the same three outcomes apply, with no prompt. The winner-screen
            // branch starts the new screen without finishing this one.
            if (gameFinished) {
                startActivity(new Intent(this, DeckWinnerActivity.class));
            } else if (playAgainChosen) {
                setResult(1);
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In team games, leaving needs confirmation and then returns to HomeActivity at position
        // 0, clearing the activities above it. Every other case goes through handleExit.
        if (getIntent().hasExtra("team")) {
            DialogUtils.createDialog(this, R.string.deck_result_activity_exit_title,
                    R.string.deck_result_activity_exit_message,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(DeckResultActivity.this,
                                    HomeActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("position", 0);
                            startActivity(intent);
                        }
                    }, null, true).show();
        } else {
            handleExit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 1 from the video button is handled, and only result 1 marks the video as
        // saved.
        if (requestCode == 1) {
            if (resultCode == 1) {
                videoSaved = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (soundPool != null) {
            // Clears the load listener before releasing, so the callback cannot fire on a released
            // pool.
            soundPool.setOnLoadCompleteListener(null);
        }
        if (soundPool != null) soundPool.release();
        soundPool = null;
        // Disposing ends the bus subscription so its callback stops updating this activity.
        if (videoProgress != null) videoProgress.dispose();

        // Only camera sessions have video files to clean up.
        if (!getIntent().hasExtra("camera")) {
            return;
        }

        discardVideo();
    }

    private void discardVideo() {
        // Once saved, nothing is stopped or deleted. Otherwise the conversion service is told to
        // stop, and both the final and the temp variant of the video are deleted.
        if (!videoSaved) {
            Intent intent = new Intent(App.getInstance(), BackgroundFFmpegService.class);
            intent.setAction("pt.zaltetro.guessup.stopConvertffmpeg");
            App.getInstance().startService(intent);

            deleteVideoFiles(false);
            deleteVideoFiles(true);
        }
    }

    /**
     * Deletes the named video from the temp folder and from the output folder, then removes the
     * output file's media store entry, whether or not a file existed.
     */
    private void deleteVideoFiles(boolean isTemp) {
        File file = FileHelper.getVideoFile(FileHelper.getTempPath(), getIntent().getStringExtra
                ("video_name"), isTemp);
        if (file.exists()) {
            file.delete();
        }

        File fileGallery = FileHelper.getVideoFile(FileHelper.getOutputPath(), getIntent()
                .getStringExtra("video_name"), isTemp);
        if (fileGallery.exists()) {
            fileGallery.delete();
        }

        FileHelper.removeFromMediaStore(getContentResolver(), fileGallery);
    }
}
