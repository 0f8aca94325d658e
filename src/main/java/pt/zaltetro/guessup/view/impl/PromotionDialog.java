/*
 * Builds a plain alert with a fixed title, a fixed message and a close button; the builder stores
 * the chosen offer type in the fragment's arguments under "type".
 */
package pt.zaltetro.guessup.view.impl;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import pt.zaltetro.guessup.R;

/** Tells the player of an offer; type 5 (after many ads) is the ad-free VIP offer. */
public class PromotionDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.promotion_dialog_title)
                .setMessage(R.string.promotion_dialog_message)
                .setPositiveButton(R.string.close, null)
                .create();
    }

    public static class PromotionDialogBuilder {

        /**
         * Stays 0 when setType is never called, and build writes that 0.
         */
        private int type;

        public PromotionDialogBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public PromotionDialog build() {
            PromotionDialog dialog = new PromotionDialog();
            // Passing the type through arguments rather than a constructor lets it survive when
            // the system recreates the fragment.
            Bundle arguments = new Bundle();
            arguments.putInt("type", type);
            dialog.setArguments(arguments);
            return dialog;
        }
    }
}
