/*
 * Plays a recorded deck video, or the tutorial video bundled with the app, on a SurfaceView
 * through a MediaPlayer, with Back, Save and Share buttons and a caption synced to playback.
 * onCreate resolves the file path, wires the buttons, subscribes to download events on the app bus
 * and reads the caption list from the intent. Each onResume calls preparePlayer, which builds a
 * player and registers the activity as surface callback. surfaceCreated then attaches the display
 * and prepares asynchronously. onPrepared seeks to the saved position and starts. surfaceDestroyed
 * releases the player, and the next resume rebuilds it. Position reads made through
 * VideoControlListener also move the caption and record the resume position.
 */
package pt.zaltetro.guessup.view.impl;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import com.github.florent37.viewanimator.ViewAnimator;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.parceler.Parcels;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import pt.zaltetro.guessup.App;
import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.databinding.ActivityDeckVideoBinding;
import pt.zaltetro.guessup.injection.component.AppComponent;
import pt.zaltetro.guessup.injection.component.DaggerShowVideoComponent;
import pt.zaltetro.guessup.injection.module.ShowVideoModule;
import pt.zaltetro.guessup.entities.WordLegend;
import pt.zaltetro.guessup.presenter.VideoView;
import pt.zaltetro.guessup.presenter.factory.Presenter;
import pt.zaltetro.guessup.bus.events.CoinEvents;
import pt.zaltetro.guessup.util.locale.ContextHelper;
import pt.zaltetro.guessup.util.dialog.DialogUtils;
import pt.zaltetro.guessup.util.file.FileHelper;
import pt.zaltetro.guessup.util.video.VideoControlListener;
import pt.zaltetro.guessup.util.video.VideoController;
import pt.zaltetro.guessup.util.view.ViewHelper;

/**
 * Acts as the listener for its own VideoController and for the SurfaceView's holder, so controller
 * requests and surface lifecycle both land on the single mediaPlayer field.
 */
public final class ShowVideoActivity extends BaseMvpActivity<VideoView, Object>
        implements VideoControlListener, SurfaceHolder.Callback {

    private ActivityDeckVideoBinding binding;
    private FirebaseAnalytics analytics;

    @Inject Presenter<VideoView> presenter;

    private MediaPlayer mediaPlayer;
    private VideoController videoController;
    /**
     * Width and height come from the player's size callback and stay 0 until a size is known,
     * which skips resizing. seekPosition is the last position read by updateLegend and is where a
     * rebuilt player resumes.
     */
    private int videoWidth, videoHeight, seekPosition;
    /**
     * Shared by all three top-bar buttons, so a click on any of them blocks the others for the
     * next 600 ms.
     */
    private long lastClickTime;
    private String videoPath;
    /**
     * shareDialog covers the media scan and is dismissed by the share result. progressDialog is
     * non-null only while the download dialog is open, and the bus handler checks it.
     */
    private ProgressDialog shareDialog, progressDialog;
    /**
     * Download percentage. Any value below 100 makes Share open the progress dialog instead of
     * sharing.
     */
    private int downloadProgress;

    /**
     * saveRequested becomes result code 1 on back. paused keeps a freshly prepared player from
     * starting after the user paused. controllerPending makes the first preparePlayer the only one
     * that builds the controller.
     */
    private boolean saveRequested, paused, controllerPending;
    private boolean returningFromShare;
    private List<WordLegend> legend;
    /**
     * Bus subscription, disposed in onDestroy; it stays null when the app has no bus.
     */
    private Disposable downloads;

    /**
     * initViews must run first because it sets videoPath and the state flags that the later steps
     * and onResume rely on.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_deck_video);
        initViews();
        setupClickListeners();
        observeDownloads();
        loadLegend();
    }

    /**
     * Resources looked up by this activity go through the context returned by ContextHelper.wrap.
     */
    @Override protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextHelper.wrap(newBase));
    }

    @Override
    protected void injectDependencies(AppComponent appComponent) {
        // Fills the injected presenter field, which getPresenter hands to the base activity.
        DaggerShowVideoComponent.builder().appComponent(appComponent).showVideoModule(new ShowVideoModule())
                .build().inject(this);
    }

    @Override
    protected Presenter<VideoView> getPresenter() {
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set just before the share activity starts and is consumed by the first
        // resume after it, so that resume skips building a second player while the first one
        // survived; a player released with its surface is built again.
        if (returningFromShare && mediaPlayer != null) {
            returningFromShare = false;
            return;
        }

        preparePlayer();
    }

    @Override public void onBackPressed() {
        // Only a tapped Save changes the result, to code 1; otherwise the default result is
        // returned.
        if (saveRequested) {
            setResult(1);
        }

        super.onBackPressed();
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resizes only once the player has reported a size. Here it passes the display size and
        // the surface's current size, while the size callback passes the container and video
        // sizes.
        if (videoWidth > 0 && videoHeight > 0) {
            binding.surfaceView.adjustSize(getResources().getDisplayMetrics().widthPixels,
                    getResources().getDisplayMetrics().heightPixels, binding.surfaceView.getWidth(),
                    binding.surfaceView.getHeight());
        }
    }

    /**
     * Path resolution runs in this order: the raw tutorial resource URI, then the "video_file"
     * extra, then the FileHelper output path built from "video_name" with flag false, then with
     * flag true. If none of them exists, a toast is shown and the activity finishes.
     */
    private void initViews() {
        // The tutorial plays the video shipped with the app; other callers pass "video_file".
        videoPath = getIntent().hasExtra("tutorial") ? "android.resource://" + getPackageName() + "/" + R.raw.tutorial : getIntent().getStringExtra("video_file");

        // Check if file exists
        if (!getIntent().hasExtra("tutorial") && !new File(videoPath).exists()) {
            File defaultPath =
                    FileHelper.getVideoFile(FileHelper.getOutputPath(),
                            getIntent().getStringExtra("video_name"), false);
            if (!defaultPath.exists()) {
                defaultPath =
                        FileHelper.getVideoFile(FileHelper.getOutputPath(),
                                getIntent().getStringExtra("video_name"), true);
                if (!defaultPath.exists()) {
                    Toast.makeText(this,
                            getResources().getString(R.string.show_video_view_error),
                            Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
            }

            videoPath = defaultPath.getAbsolutePath();
        }

        // downloadProgress starts from the "progress" extra, defaulting to 0. Without that extra
        // and without bus events, every Share click opens the progress dialog.
        seekPosition = 0;
        downloadProgress = getIntent().getIntExtra("progress", 0);
        saveRequested = false;
        paused = false;
        controllerPending = true;
        returningFromShare = false;
        progressDialog = null;

        legend = new ArrayList<>();

        // Set top bar buttons colors
        ViewHelper.tintBackground(this, binding.backButtonLayout.background, R.color.black_30);
        ViewHelper.tintBackground(this, binding.shareButtonLayout.background, R.color.black_30);
        ViewHelper.tintBackground(this, binding.saveButtonLayout.background, R.color.black_30);

        binding.backButtonLayout.icon.setImageResource(R.drawable.ic_back);
        binding.backButtonLayout.icon.setColorFilter(ContextCompat.getColor(this, R.color.white));
        binding.shareButtonLayout.icon.setImageResource(R.drawable.ic_share);
        binding.shareButtonLayout.icon.setColorFilter(ContextCompat.getColor(this, R.color.white));
        binding.saveButtonLayout.icon.setImageResource(R.drawable.ic_download);
        binding.saveButtonLayout.icon.setColorFilter(ContextCompat.getColor(this, R.color.white));

        analytics = FirebaseAnalytics.getInstance(this);

        // The tutorial has nothing to save or share, so those buttons are hidden and Back shows a
        // close icon.
        if (getIntent().hasExtra("tutorial")) {
            analytics.logEvent("tutorial_begin", null);
            binding.saveButton.setVisibility(View.GONE);
            binding.shareButton.setVisibility(View.GONE);
            binding.backButtonLayout.icon.setImageResource(R.drawable.ic_close);
        }
    }

    private void setupClickListeners() {
        // Click listeners, ignoring clicks less than 600 ms apart
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Debounce. A click within 600 ms of the last accepted click on any top-bar button
                // is dropped.
                if (SystemClock.elapsedRealtime() - lastClickTime < 600) {
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();
                onBackPressed();
            }
        });

        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 600) {
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();
                // Save only sets the flag that onBackPressed turns into result code 1; no file is
                // written here.
                saveRequested = true;
                Toast.makeText(ShowVideoActivity.this,
                        getResources().getString(R.string.show_video_activity_save),
                        Toast.LENGTH_LONG).show();
            }
        });

        binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {

                if (SystemClock.elapsedRealtime() - lastClickTime < 600) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                // If still downloading, show progress dialog
                if (downloadProgress < 100) {
                    progressDialog = new ProgressDialog(ShowVideoActivity.this);
                    progressDialog.setMessage(getResources().getString(
                            R.string.show_video_progress_description));
                    progressDialog.setTitle(
                            getResources().getString(R.string.show_video_progress_title));
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setProgress(downloadProgress);
                    progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override public void onDismiss(DialogInterface dialog) {
                            // Clearing the field tells the bus handler that no dialog is open, so
                            // a later completion does not trigger a share.
                            progressDialog = null;
                        }
                    });
                    progressDialog.show();
                } else {
                    // Share

                    if (videoPath != null) {
                        File defaultPath = FileHelper.getVideoFile(FileHelper.getOutputPath(),
                                getIntent().getStringExtra("video_name"), false);
                        if (!defaultPath.exists()) {
                            defaultPath =
                                    FileHelper.getVideoFile(FileHelper.getOutputPath(),
                                            getIntent().getStringExtra("video_name"), true);
                            if (!defaultPath.exists()) {
                                Toast.makeText(ShowVideoActivity.this,
                                        getResources().getString(R.string.show_video_share_error),
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }

                        shareDialog = DialogUtils.createLoadingDialog(ShowVideoActivity.this,
                                getResources().getString(R.string.loading));
                        shareDialog.show();

                        // Scanning the file gives a content URI in the callback, and that URI goes
                        // into EXTRA_STREAM.
                        MediaScannerConnection.scanFile(ShowVideoActivity.this, new String[] {
                                defaultPath.toString()
                        }, null, new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                // Set before the chooser starts so the resume that follows keeps
                                // the surviving player instead of building another.
                                returningFromShare = true;
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("video/*");
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                                shareIntent.putExtra(Intent.EXTRA_TITLE, "");
                                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                // Below Lollipop, FLAG_ACTIVITY_NEW_DOCUMENT is unavailable, so
                                // the older clear-when-task-reset flag is used.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                } else {
                                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                }

                                // Request code 1 is matched in onActivityResult to dismiss the
                                // loading dialog.
                                startActivityForResult(shareIntent, 1);
                            }
                        });
                    }
                }
            }
        });

        binding.replayButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The replay button only appears after completion, so it hides again as soon as
                // playback restarts.
                videoController.replay();
                binding.replayButton.setVisibility(View.GONE);
            }
        });
    }

    private void observeDownloads() {
        // Without a bus no events arrive, so downloadProgress keeps the value from the
        // intent.
        if (App.getInstance().getBus() == null) {
            return;
        }

        // Events are delivered on the main thread, so the handler can touch the dialog fields and
        // views directly.
        downloads = App.getInstance()
                .getBus()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override public void accept(Object o) throws Exception {
                        if (o instanceof CoinEvents.DownloadEventTypes.DownloadCompleteEvent) {
                            // Marks the download as finished so this and later Share clicks skip
                            // the progress dialog.
                            downloadProgress = 100;
                            // With the dialog open, the user is waiting on Share. Dismissing it
                            // and clicking Share again now takes the share branch, because
                            // progress is 100.
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                                binding.shareButton.performClick();
                            }

                            progressDialog = null;
                        } else
                            if (o instanceof CoinEvents.DownloadEventTypes.DownloadProgressEvent) {
                            downloadProgress =
                                    ((CoinEvents.DownloadEventTypes.DownloadProgressEvent) o).progress;

                            if (progressDialog != null) {
                                progressDialog.setProgress(downloadProgress);
                            }
                        } else
                            if (o instanceof CoinEvents.DownloadEventTypes.DownloadErrorEvent) {
                            Log.d("VIDEO",
                                    "ERROR "
                                            + ((CoinEvents.DownloadEventTypes.DownloadErrorEvent) o).error);
                        }
                    }
                });
    }

    /**
     * Resets before releasing and nulls the field so that preparePlayer builds a new player next
     * time.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Building happens here, but preparation waits for surfaceCreated. Nothing is prepared until
     * the surface exists and the display is set.
     */
    private void preparePlayer() {
        // Each resume without a player builds one; if the file has gone meanwhile the activity
        // closes instead. A player whose surface survived the pause goes on.
        if (!getIntent().hasExtra("tutorial") && !new File(videoPath).exists()) {
            finish();
            return;
        }
        if (mediaPlayer != null) return;

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnVideoSizeChangedListener(
                new MediaPlayer.OnVideoSizeChangedListener() {

                    // Reads the size from the player itself and fits the surface to the container,
                    // for example a 1280x720 video into whatever space videoContainer currently
                    // has.
                    @Override public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        videoHeight = mp.getVideoHeight();
                        videoWidth = mp.getVideoWidth();

                        if (videoHeight > 0 && videoWidth > 0) {
                            binding.surfaceView.adjustSize(binding.videoContainer.getWidth(),
                                    binding.videoContainer.getHeight(), mediaPlayer.getVideoWidth(),
                                    mediaPlayer.getVideoHeight());
                        }
                    }
                });

        binding.surfaceView.getHolder().addCallback(this);

        // The controller is built against the surface and controls layout only once. Later rebuilt
        // players reuse it through the listener methods.
        if (controllerPending) {
            controllerPending = false;
            videoController =
                    new VideoController.VideoControllerBuilder(this, this).withSurface(
                            binding.surfaceView).build(binding.controlsLayout);
        }

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            // Failsafe if video doesn't exist, unless it comes from the tutorial
            if (!getIntent().hasExtra("tutorial") && !new File(videoPath).exists()) {
                Toast.makeText(this, getResources().getString(R.string.show_video_view_error),
                        Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            // Uri.parse accepts both the android.resource URI of the tutorial and a plain absolute
            // file path.
            mediaPlayer.setDataSource(this, Uri.parse(videoPath));
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.show_video_view_error),
                    Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override public void onPrepared(MediaPlayer mp) {
                binding.replayButton.setVisibility(View.GONE);
                // Resumes at seekPosition, kept current by updateLegend, so a player rebuilt after
                // the surface was lost continues near where it stopped. A user pause is honoured
                // by not starting.
                mp.seekTo(seekPosition);
                if (!paused) {
                    mp.start();
                }
                videoController.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override public void onCompletion(MediaPlayer mediaPlayer) {
                // If it's the tutorial, log its completion
                if (getIntent().hasExtra("tutorial")) {
                    analytics.logEvent("tutorial_complete", null);
                }

                binding.replayButton.setVisibility(View.VISIBLE);
                // Tells the controller that playback reached the end while the replay button is
                // offered.
                videoController.setSeekToEnd(true);
            }
        });
    }

    @Override public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // With no player, for example after a release and before the next resume, there is nothing
        // to attach.
        if (mediaPlayer == null || surfaceHolder == null) {
            return;
        }

        try {
            mediaPlayer.setDisplay(surfaceHolder);
            // Preparation has to follow setDisplay, since onPrepared starts playback immediately.
            // If the player is in the wrong state, it is thrown away and rebuilt.
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            releasePlayer();
            preparePlayer();
        }
    }

    @Override public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {}

    @Override public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Losing the surface releases the player; seekPosition and paused survive for the rebuild
        // on the next resume.
        releasePlayer();
    }

    /**
     * Slides the three top-bar buttons from twice the back button's height above into place over
     * 300 ms. With a 48 px button they move from -96 to 0.
     */
    private void animateControlsIn() {
        ViewAnimator.animate(new View[] {
                binding.backButton
        })
                .translationY(new float[] {
                        -(binding.backButton.getHeight() * 2), 0
                })
                .andAnimate(binding.saveButton)
                .translationY(new float[] {
                        -(binding.backButton.getHeight() * 2), 0
                })
                .andAnimate(binding.shareButton)
                .translationY(new float[] {
                        -(binding.backButton.getHeight() * 2), 0
                })
                .duration(300)
                .start();
    }

    /**
     * Moves the same buttons to that offset above their place, out of view, using the back
     * button's height for all three.
     */
    private void animateControlsOut() {
        ViewAnimator.animate(new View[] {
                binding.backButton
        })
                .translationY(new float[] {
                        -(binding.backButton.getHeight() * 2)
                })
                .andAnimate(binding.saveButton)
                .translationY(new float[] {
                        -(binding.backButton.getHeight() * 2)
                })
                .andAnimate(binding.shareButton)
                .translationY(new float[] {
                        -(binding.backButton.getHeight() * 2)
                })
                .duration(300)
                .start();
    }

    private void loadLegend() {
        // The tutorial keeps the empty list created in initViews, so no caption is shown for it.
        if (!getIntent().hasExtra("tutorial")) {
            legend = Parcels.unwrap(getIntent().getParcelableExtra("legend"));
        }
    }

    private void updateLegend(int currentPosition) {
        // The position is recorded before the empty check, so the resume position is tracked even
        // when there is no caption.
        seekPosition = currentPosition;

        // If there's no legend, do nothing
        try {
            if (legend == null || legend.isEmpty()) {
                return;
            }
        } catch (Exception ignored) {
            return;
        }

        // Each legend entry covers 0.2 seconds of video; the position is in milliseconds
        int index = (int) ((currentPosition / 1000.f) * 5.f);

        // Avoid issues with a negative index
        if (index < 0) {
            index = 0;
        }

        // Only indices below size are shown, so with 10 entries, positions from 2000 ms on
        // (index 10 and up) leave the last text and colours in place.
        if (index < legend.size()) {
            binding.legendText.setText(legend.get(index).getName());
            // Shows the second line only when the entry has a non-empty original text; otherwise
            // that line is hidden.
            if (!legend.get(index).getOriginal().isEmpty()) {
                binding.originalText.setText(legend.get(index).getOriginal());
                binding.originalText.setVisibility(View.VISIBLE);
            } else {
                binding.originalText.setVisibility(View.GONE);
            }

            // State 0 is white, 1 neon blue and 2 warm pink, on both lines. Any other state keeps
            // the previous colours.
            switch (legend.get(index).getState()) {
                case 0:
                    binding.legendText.setTextColor(ContextCompat.getColor(this, R.color.white));
                    binding.originalText.setTextColor(ContextCompat.getColor(this, R.color.white));
                    break;
                case 1:
                    binding.legendText.setTextColor(ContextCompat.getColor(this, R.color.neon_blue));
                    binding.originalText.setTextColor(ContextCompat.getColor(this, R.color.neon_blue));
                    break;
                case 2:
                    binding.legendText.setTextColor(ContextCompat.getColor(this, R.color.warm_pink));
                    binding.originalText.setTextColor(ContextCompat.getColor(this, R.color.warm_pink));
                    break;
            }
        }
    }

    // VideoControlListener methods

    @Override public int getCurrentPosition() {
        // Reading the position is also what moves the caption and updates seekPosition, so the
        // caption advances only as often as the controller asks for the position.
        if (mediaPlayer != null) {
            updateLegend(mediaPlayer.getCurrentPosition());
            return mediaPlayer.getCurrentPosition();
        }

        return 0;
    }

    /**
     * With no player, duration and position both read as 0.
     */
    @Override public int getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }

        return 0;
    }

    @Override public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }

        return false;
    }

    @Override public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            // Recorded so that a player rebuilt after a surface loss prepares without starting.
            paused = true;
        }
    }

    @Override public void seekTo(int position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    @Override public void play() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            // Clears the pause so that the next prepared player starts automatically.
            paused = false;
        }
    }

    @Override public void onControlsReady() {}

    @Override public boolean isSeekEnabled() {
        // Reports to the controller that seeking is off, with no offset.
        return false;
    }

    @Override public int getSeekOffset() {
        return 0;
    }

    @Override public void hideControls() {
        // Controller hide and show requests slide the top-bar buttons out and in together with it.
        animateControlsOut();
    }

    @Override public void showControls() {
        animateControlsIn();
    }

    @Override protected void onDestroy() {
        // Stops bus events from reaching this activity once it is destroyed.
        if (downloads != null) downloads.dispose();
        super.onDestroy();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 is the share chooser. The loading dialog is dismissed whatever the result
        // code.
        if (requestCode == 1) {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }

            shareDialog = null;
        }
    }
}
