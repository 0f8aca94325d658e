/*
 * Lets the user pick one of six app languages, either on first run, when Next is shown and Close
 * hidden, or later, when Close is shown and Next hidden. Each language button calls
 * selectLanguage, which repaints all six items, highlights the chosen one, dims Next when the code
 * is none of the six, and re-renders the labels in that language. Next stores the choice, clears
 * PREF_FIRST_TIME, opens HomeActivity and closes the task's activities; Close stores the choice
 * and finishes.
 */
package pt.zaltetro.guessup.view.impl;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;

import pt.zaltetro.guessup.App;
import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.databinding.ActivityLanguageBinding;
import pt.zaltetro.guessup.injection.component.AppComponent;
import pt.zaltetro.guessup.injection.component.DaggerLanguageViewComponent;
import pt.zaltetro.guessup.injection.module.LanguageViewModule;
import pt.zaltetro.guessup.presenter.LanguagePresenter;
import pt.zaltetro.guessup.presenter.factory.Presenter;
import pt.zaltetro.guessup.util.DeviceUtils;
import pt.zaltetro.guessup.util.locale.LocaleUtils;
import pt.zaltetro.guessup.util.preferences.PreferenceUtils;
import pt.zaltetro.guessup.util.view.ViewHelper;

public final class LanguageActivity extends BaseMvpActivity<LanguagePresenter, Object> {

    private ActivityLanguageBinding languageActivityBinding;

    /**
     * True only while language is one of the six codes handled by selectLanguage; Next does
     * nothing while it is false.
     */
    private boolean languageSelected;
    /** The code last picked (or read at start); Next and Close store it as PREF_LANGUAGE. */
    private String language;
    /**
     * Time of the last accepted Next or Close click; the two buttons share it, so a click on
     * either within 1000 ms of the other is dropped.
     */
    private long lastClickTime;

    @Inject
    Presenter<LanguagePresenter> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        languageActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_language);

        applyFirstTimeVisibility();
        setupClickListeners();
        // Preselects the language LocaleUtils reports; a code outside the six, such as "de",
        // leaves nothing highlighted and Next dimmed and inert until the user picks one.
        selectLanguage(LocaleUtils.getLanguage(this));
    }

    @Override
    protected void injectDependencies(AppComponent appComponent) {
        DaggerLanguageViewComponent.builder().appComponent(appComponent).languageViewModule(new LanguageViewModule()).build().inject(this);
    }

    @Override
    protected Presenter<LanguagePresenter> getPresenter() {
        return presenter;
    }

    /**
     * PREF_FIRST_TIME is written false only by Next, so the first-run layout, and the PREF_TAP
     * write of 2 on devices without a motion sensor, repeat until Next is used.
     */
    private void applyFirstTimeVisibility() {
        languageSelected = false;

        if (PreferenceUtils.getBoolean(this, "PREF_FIRST_TIME", true)) {
            languageActivityBinding.closeButton.setVisibility(View.GONE);
            if (!DeviceUtils.hasMotionSensor(this)) {
                PreferenceUtils.putInt(App.getInstance(), "PREF_TAP", 2);
            }
        } else {
            languageActivityBinding.nextButton.setVisibility(View.GONE);
        }
    }

    private void setupClickListeners() {
        languageActivityBinding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preventing multiple clicks, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // Writes language without checking languageSelected, so whatever code is held at
                // that moment is stored.
                PreferenceUtils.putString(App.getInstance(), "PREF_LANGUAGE", language);
                finish();
            }
        });

        languageActivityBinding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preventing multiple clicks, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // lastClickTime is already updated, so even an ignored click blocks another one
                // for 1000 ms.
                if (languageSelected) {
                    PreferenceUtils.putBoolean(App.getInstance(), "PREF_FIRST_TIME", false);
                    PreferenceUtils.putString(App.getInstance(), "PREF_LANGUAGE", language);
                    startActivity(new Intent(LanguageActivity.this, HomeActivity.class));
                    // finishAffinity closes this activity and those below it in the task, leaving
                    // HomeActivity as the root.
                    finishAffinity();
                }
            }
        });

        languageActivityBinding.englishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLanguage("en");
            }
        });

        languageActivityBinding.frenchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLanguage("fr");
            }
        });

        languageActivityBinding.italianButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLanguage("it");
            }
        });

        languageActivityBinding.portugueseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLanguage("pt");
            }
        });

        languageActivityBinding.spanishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLanguage("es");
            }
        });

        languageActivityBinding.brazilianButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLanguage("pt-BR");
            }
        });
    }

    /**
     * Stores the code even when it is not recognised, repaints all six items to white and
     * cloudy_blue, then highlights only the matching one; the default branch clears
     * languageSelected.
     */
    private void selectLanguage(String language) {
        this.language = language;
        styleLanguageItem(languageActivityBinding.englishBackground, R.color.white,
                languageActivityBinding.englishText, R.color.cloudy_blue);
        styleLanguageItem(languageActivityBinding.frenchBackground, R.color.white,
                languageActivityBinding.frenchText, R.color.cloudy_blue);
        styleLanguageItem(languageActivityBinding.italianBackground, R.color.white,
                languageActivityBinding.italianText, R.color.cloudy_blue);
        styleLanguageItem(languageActivityBinding.portugueseBackground, R.color.white,
                languageActivityBinding.portugueseText, R.color.cloudy_blue);
        styleLanguageItem(languageActivityBinding.spanishBackground, R.color.white,
                languageActivityBinding.spanishText, R.color.cloudy_blue);
        styleLanguageItem(languageActivityBinding.brazilianBackground, R.color.white,
                languageActivityBinding.brazilianText, R.color.cloudy_blue);

        languageSelected = true;
        switch (language) {
            case "en":
                styleLanguageItem(languageActivityBinding.englishBackground, R.color.neon_blue,
                        languageActivityBinding.englishText, R.color.neon_blue);
                break;

            case "fr":
                styleLanguageItem(languageActivityBinding.frenchBackground, R.color.neon_blue,
                        languageActivityBinding.frenchText, R.color.neon_blue);
                break;

            case "it":
                styleLanguageItem(languageActivityBinding.italianBackground, R.color.neon_blue,
                        languageActivityBinding.italianText, R.color.neon_blue);
                break;

            case "pt":
                styleLanguageItem(languageActivityBinding.portugueseBackground, R.color.neon_blue,
                        languageActivityBinding.portugueseText, R.color.neon_blue);
                break;

            case "es":
                styleLanguageItem(languageActivityBinding.spanishBackground, R.color.neon_blue,
                        languageActivityBinding.spanishText, R.color.neon_blue);
                break;

            case "pt-BR":
                styleLanguageItem(languageActivityBinding.brazilianBackground, R.color.neon_blue,
                        languageActivityBinding.brazilianText, R.color.neon_blue);
                break;

            default:
                languageSelected = false;
                break;
        }

        // Half opacity marks Next as inactive while no known language is chosen.
        languageActivityBinding.nextButtonLayout.buttonText.setAlpha(languageSelected ? 1F : 0.5F);
        updateTexts(language);
    }

    private void styleLanguageItem(View layoutItem, int colorLayoutItem,
                                   TextView mainText, int colorTextItem) {
        ViewHelper.tintBackground(this, layoutItem, colorLayoutItem);
        mainText.setTextColor(ContextCompat.getColor(this, colorTextItem));
    }

    /**
     * Reads strings through a context localized to languageCode, so the screen previews the picked
     * language before it is saved; this activity's own resources are left as they are.
     */
    private void updateTexts(String languageCode) {
        Context context = LocaleUtils.createLocalizedContext(this, languageCode);

        Resources res = context.getResources();
        languageActivityBinding.titleText.setText(res.getString(R.string.language_activity_title));
        languageActivityBinding.englishText.setText(res.getString(R.string.language_activity_english));
        languageActivityBinding.frenchText.setText(res.getString(R.string.language_activity_french));
        languageActivityBinding.italianText.setText(res.getString(R.string.language_activity_italian));
        languageActivityBinding.portugueseText.setText(res.getString(R.string.language_activity_portuguese));
        languageActivityBinding.spanishText.setText(res.getString(R.string.language_activity_spanish));
        languageActivityBinding.brazilianText.setText(res.getString(R.string.language_activity_brazilian));
        languageActivityBinding.nextButtonLayout.buttonText.setText(res.getString(R.string.language_activity_next));
    }
}
