/*
 * Builds a two-button alert: Rate stores -1 under PREF_COUNT_RATE and opens the game's store page,
 * while Later only closes the dialog and leaves the count as it was.
 */
package pt.zaltetro.guessup.view.impl;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.util.preferences.PreferenceUtils;

/** Asks the player to rate the game in the store; once rated, it is never asked again (PREF_COUNT_RATE -1). */
public class RateDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.rate_dialog_title)
                .setMessage(R.string.rate_dialog_message)
                .setPositiveButton(R.string.rate_dialog_rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The mark is stored before leaving for the store, so it holds even if
                        // neither store link opens.
                        PreferenceUtils.putInt(requireContext(), "PREF_COUNT_RATE", -1);
                        // The package name is the store listing id, so the link follows whatever
                        // package the game is built as.
                        String id = requireContext().getPackageName();
                        try {
                            // The market scheme opens the store app directly; on a device with no
                            // app to handle it, the call throws ActivityNotFoundException.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
                        } catch (ActivityNotFoundException e) {
                            // Falls back to the store's web page in a browser.
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
                        }
                    }
                })
                .setNegativeButton(R.string.rate_dialog_later, null)
                .create();
    }

    public static class RateDialogBuilder {

        public RateDialog build() {
            return new RateDialog();
        }
    }
}
