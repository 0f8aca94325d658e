/*
 * Shows the tutorial screen, with a button that opens the tutorial video and a skip button.
 * Leaving works in one of two ways: when opened with a "settings" extra the screen just closes;
 * otherwise it records that the first run is over and restarts the app at the home screen. Both
 * buttons share a one-second tap guard, and skip reuses the back-press logic.
 */
package pt.zaltetro.guessup.view.impl;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import javax.inject.Inject;

import pt.zaltetro.guessup.App;
import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.databinding.ActivityTutorialBinding;
import pt.zaltetro.guessup.injection.component.AppComponent;
import pt.zaltetro.guessup.injection.component.DaggerTutorialComponent;
import pt.zaltetro.guessup.injection.module.TutorialModule;
import pt.zaltetro.guessup.presenter.TutorialPresenter;
import pt.zaltetro.guessup.presenter.factory.Presenter;
import pt.zaltetro.guessup.util.preferences.PreferenceUtils;

public final class TutorialActivity extends BaseMvpActivity<TutorialPresenter, Object> {

    @Inject
    Presenter<TutorialPresenter> presenter;

    private ActivityTutorialBinding binding;
    /**
     * Set in initViews during onCreate, before the first onResume.
     */
    private boolean tutorialStarted;
    private long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_tutorial);

        initViews();
        setListeners();
    }

    @Override
    protected void injectDependencies(AppComponent appComponent) {
        DaggerTutorialComponent.builder().appComponent(appComponent).tutorialModule(new TutorialModule()).build().inject(this);
    }

    @Override
    protected Presenter<TutorialPresenter> getPresenter() {
        return presenter;
    }

    @Override
    public void onBackPressed() {
        // Opened from settings: closing returns to the caller and leaves the first-run flag alone.
        if (getIntent().hasExtra("settings")) {
            finish();
        } else {
            // Clearing this preference marks the tutorial as seen so it does not open again as the
            // first screen.
            PreferenceUtils.putBoolean(App.getContext(), "PREF_FIRST_TIME", false);
            startActivity(new Intent(TutorialActivity.this, HomeActivity.class));
            // Finishes this activity and the ones below it in the task, so pressing back from home
            // does not return to the tutorial.
            finishAffinity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The presenter is notified only on the first-run path, including when the user returns
        // from the video.
        if (getIntent().hasExtra("settings")) {
            return;
        }

        if (tutorialStarted) {
            if (basePresenter != null) {
                basePresenter.onViewResumed();
            }
        }
    }

    /**
     * Initialize views.
     */
    private void initViews() {
        tutorialStarted = true;

        binding.titleText.setText(getString(R.string.tutorial_activity_title));

        binding.skipButton.setText(getString(R.string.tutorial_activity_skip));
    }

    /**
     * Set views listeners.
     */
    private void setListeners() {
        binding.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 1000 ms of the last accepted tap on either button are ignored.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                Intent intent = new Intent(TutorialActivity.this, ShowVideoActivity.class);
                // The "tutorial" extra tells the video screen it was launched from the tutorial.
                intent.putExtra("tutorial", true);
                startActivity(intent);
            }
        });

        binding.skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                // Skip goes through the same exit path as the system back button.
                onBackPressed();
            }
        });
    }

}
