package pt.zaltetro.guessup.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.databinding.FragmentSettingsBinding;
import pt.zaltetro.guessup.service.BackgroundSoundService;
import pt.zaltetro.guessup.util.preferences.PreferenceUtils;

/**
 * The home screen's settings page: the options the game reads (sound, vibration, tap to answer,
 * game time), the music, the language and the tutorial.
 */
public class SettingsFragment extends Fragment {

    /** The game times, in seconds, that the game time option goes through. */
    private static final int[] GAME_TIMES = {30, 60, 90, 120};

    private FragmentSettingsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSettingsBinding.inflate(inflater, container, false);
        Context context = getContext();
        bindSwitch(binding.soundSwitch, "PREF_SOUND", null);
        bindSwitch(binding.vibrateSwitch, "PREF_VIBRATE", null);
        // The music keeps playing when off, muted, so it comes back where it was.
        bindSwitch(binding.musicSwitch, "PREF_MUSIC", (v, on) -> context.startService(new Intent(context, BackgroundSoundService.class)
                .setAction(on ? "pt.zaltetro.guessup.normalsound" : "pt.zaltetro.guessup.mutesound")));
        // PREF_TAP: 1 (the default) tilts the phone to answer, 0 taps, 2 taps on a phone without a
        // motion sensor, where tilting cannot be chosen.
        int tap = PreferenceUtils.getInt(context, "PREF_TAP", 1);
        binding.tapSwitch.setChecked(tap != 1);
        binding.tapSwitch.setEnabled(tap != 2);
        binding.tapSwitch.setOnCheckedChangeListener((v, on) -> PreferenceUtils.putInt(context, "PREF_TAP", on ? 0 : 1));
        showGameTime();
        binding.gameTimeButton.setOnClickListener(v -> {
            int time = PreferenceUtils.getInt(context, "PREF_GAME_TIME", 60);
            int next = GAME_TIMES[0];
            for (int i = 0; i < GAME_TIMES.length - 1; i++) {
                if (GAME_TIMES[i] == time) {
                    next = GAME_TIMES[i + 1];
                }
            }
            PreferenceUtils.putInt(context, "PREF_GAME_TIME", next);
            showGameTime();
        });
        binding.languageButton.setOnClickListener(v -> startActivity(new Intent(context, LanguageActivity.class)));
        binding.tutorialButton.setOnClickListener(v -> startActivity(new Intent(context, TutorialActivity.class).putExtra("settings", true)));
        return binding.getRoot();
    }

    /** Shows an on/off option (on by default) and stores each change, then tells then, if given. */
    private void bindSwitch(CompoundButton view, String key, CompoundButton.OnCheckedChangeListener then) {
        view.setChecked(PreferenceUtils.getBoolean(getContext(), key, true));
        view.setOnCheckedChangeListener((v, on) -> {
            PreferenceUtils.putBoolean(getContext(), key, on);
            if (then != null) {
                then.onCheckedChanged(v, on);
            }
        });
    }

    private void showGameTime() {
        binding.gameTimeButton.setText(getString(R.string.settings_page_game_time, PreferenceUtils.getInt(getContext(), "PREF_GAME_TIME", 60)));
    }
}
