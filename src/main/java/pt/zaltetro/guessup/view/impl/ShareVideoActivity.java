/*
 * Plays a recorded game video on a loop and offers to share it to Instagram, with a reward for
 * sharing. onResume resolves the file named by the "nameFile" extra and plays it, finishing the
 * screen when no file exists or playback fails. A share is started for result with request code 2;
 * when that activity returns, onActivityResult asks the presenter to add 10 games. The presenter's
 * onGamesAdded callback writes the returned user to the deck data, saves it through the Google API
 * client when it is connected, and hides the reward layout.
 */
package pt.zaltetro.guessup.view.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import javax.inject.Inject;

import pt.zaltetro.guessup.App;
import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.databinding.ActivityShareVideoBinding;
import pt.zaltetro.guessup.entities.user.User;
import pt.zaltetro.guessup.injection.component.AppComponent;
import pt.zaltetro.guessup.injection.component.DaggerShareVideoComponent;
import pt.zaltetro.guessup.injection.module.ShareVideoModule;
import pt.zaltetro.guessup.presenter.ShareVideoPresenter;
import pt.zaltetro.guessup.presenter.factory.Presenter;
import pt.zaltetro.guessup.util.animation.RippleUtils;
import pt.zaltetro.guessup.util.sync.DeckService;
import pt.zaltetro.guessup.util.file.FileHelper;
import pt.zaltetro.guessup.util.locale.ContextHelper;
import pt.zaltetro.guessup.util.view.ViewHelper;
import pt.zaltetro.guessup.view.ShareVideoView;

public final class ShareVideoActivity extends BaseMvpActivity<ShareVideoPresenter, ShareVideoView> implements ShareVideoView {

    @Inject
    Presenter<ShareVideoPresenter> presenter;

    private ActivityShareVideoBinding binding;

    /**
     * Taken from DeckService.getInstance in setupViews and used only by registerUser.
     */
    private DeckService deckService;

    /**
     * Elapsed-realtime time of the last accepted close click, for a one-second debounce.
     */
    private long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_video);

        setupViews();
        setupClickListeners();
    }

    @Override
    protected void injectDependencies(AppComponent appComponent) {
        DaggerShareVideoComponent.builder().appComponent(appComponent).shareVideoModule(new ShareVideoModule())
                .build().inject(this);
    }

    @Override
    protected Presenter<ShareVideoPresenter> getPresenter() {
        return presenter;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The activity's resources and strings resolve through the context wrapped by
        // ContextHelper.
        super.attachBaseContext(ContextHelper.wrap(newBase));
    }

    private void setupViews() {
        deckService = DeckService.getInstance();

        binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping is set on each prepare, so playback repeats after every load.
                mp.setLooping(true);
            }
        });

        binding.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false reports the error as unhandled, so MediaPlayer also invokes any
                // completion listener after the finish request.
                finish();
                return false;
            }
        });

        ViewHelper.applyPressedColor(this, binding.toolbar.container, R.color.black_30);
        binding.toolbar.icon.setImageResource(R.drawable.ic_close);
        binding.toolbar.icon.setColorFilter(ContextCompat.getColor(this, R.color.white));

        binding.instagramButton.buttonText.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.instagramButton.buttonText.setText(getResources().getString(R.string.share_video_activity_button_instagram));

        ((GradientDrawable) binding.instagramButton.buttonFront.getBackground()).setColor(ContextCompat.getColor(this, R.color.warm_pink));
        ((GradientDrawable) binding.instagramButton.buttonShadow.getBackground()).setColor(ContextCompat.getColor(this, R.color.warm_pink_dark));
    }

    private void setupClickListeners() {
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                finish();
            }
        });

        binding.instagramButton.touchArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Every touch event on the button area drives the ripple on the front layer at the
                // raw touch point.
                RippleUtils.animateTouch(
                        binding.instagramButton.buttonFront, binding.instagramButton.touchArea, event, (int) event.getRawX(),
                        (int) event.getRawY(), getResources().getDimension(R.dimen._4sdp));

                return true;
            }
        });

        binding.instagramButton.touchArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2 is the one onActivityResult rewards.
                shareToApp("com.instagram.android", 2);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning from the share restarts playback.
        loadVideo();
    }

    private void loadVideo() {
        // Tries the file built with the false flag first, then with true; if neither exists the
        // screen closes.
        File videoFile = FileHelper.getVideoFile(FileHelper.getOutputPath(), getIntent().getStringExtra("nameFile"), false);

        if (!videoFile.exists())
            videoFile = FileHelper.getVideoFile(FileHelper.getOutputPath(), getIntent().getStringExtra("nameFile"), true);

        if (!videoFile.exists()) {
            finish();
            return;
        }

        binding.videoView.setVideoPath(videoFile.getAbsolutePath());
        binding.videoView.start();
    }

    private void shareToApp(String appName, int requestCode) {
        boolean appFound;

        try {
            // getApplicationInfo throws NameNotFoundException when the package is absent, which
            // sets appFound to false.
            getPackageManager().getApplicationInfo(appName, 0);

            appFound = true;
        } catch (PackageManager.NameNotFoundException e) {
            appFound = false;
        }

        if (appFound) {
            File videoFile = FileHelper.getVideoFile(FileHelper.getOutputPath(), getIntent().getStringExtra("nameFile"), false);

            // The fallback file is used without another existence check.
            if (!videoFile.exists())
                videoFile = FileHelper.getVideoFile(FileHelper.getOutputPath(), getIntent().getStringExtra("nameFile"), true);

            Intent share = new Intent(Intent.ACTION_SEND);

            share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.setType("video/*");
            // setPackage limits the share to the Instagram app, so no chooser is shown.
            share.setPackage(appName);
            share.putExtra(Intent.EXTRA_SUBJECT, "@examplepartygame");
            share.putExtra(Intent.EXTRA_TITLE, "");
            // The target app reads the video through the app's file provider, granted for this share.
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", videoFile));
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // The result code is not inspected, so any return from the share activity grants the
            // reward.
            startActivityForResult(share, requestCode);
        } else {
            Toast.makeText(this, getResources().getString(R.string.share_video_activity_not_found_instagram), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGamesAdded(int games, User user) {
        // The user is saved before the reward layout is hidden; the games count is not read here.
        registerUser(user);

        binding.rewardLayout.setVisibility(View.GONE);
    }

    private void registerUser(User user) {
        // Without a deck service or a connected Google API client, nothing is saved and no error
        // is shown.
        if (deckService == null || App.getInstance().getGoogleApiClient() == null || !App.getInstance().getGoogleApiClient().isConnected())
            return;

        // The user is put into the shared deck data first, since save writes that data through the
        // API client.
        deckService.getData().setUser(user);

        deckService.save(null, App.getInstance().getGoogleApiClient());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 2, the Instagram share, is handled; other codes are ignored.
        switch (requestCode) {

            case 2:
                if (basePresenter != null)
                    basePresenter.addGames(10);

                break;
        }
    }
}
