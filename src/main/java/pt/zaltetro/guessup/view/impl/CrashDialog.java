/*
 * Dialog fragment that inflates the crash layout and closes itself when its close button is
 * tapped; the Builder takes no arguments and just returns a new instance.
 */
package pt.zaltetro.guessup.view.impl;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pt.zaltetro.guessup.databinding.DialogCrashBinding;

/** Tells the player that the game closed unexpectedly last time. */
public class CrashDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogCrashBinding binding = DialogCrashBinding.inflate(inflater, container, false);
        // dismiss only removes the dialog; nothing else runs on close.
        binding.closeButton.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    public static class Builder {
        public CrashDialog build() {
            return new CrashDialog();
        }
    }
}
