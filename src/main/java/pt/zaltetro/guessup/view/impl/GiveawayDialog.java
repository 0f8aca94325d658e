/*
 * Shows a fixed giveaway message whose only action is closing it; the dialog takes no arguments,
 * so the Builder just returns a new instance.
 */
package pt.zaltetro.guessup.view.impl;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pt.zaltetro.guessup.databinding.DialogGiveawayBinding;

/** Tells the player that free coins are being given away. */
public class GiveawayDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogGiveawayBinding binding = DialogGiveawayBinding.inflate(inflater, container, false);
        // Close only dismisses; nothing is granted or stored here.
        binding.closeButton.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    public static class Builder {
        public GiveawayDialog build() {
            return new GiveawayDialog();
        }
    }
}
