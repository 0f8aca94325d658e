package pt.zaltetro.guessup.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/** The app's yes/no dialogs. */
public final class DialogUtils {

    private DialogUtils() {
    }

    /** A dialog with a title, a message, an OK button running positive and a Cancel button running negative (if any). */
    public static Dialog createDialog(Context context, int title, int message, DialogInterface.OnClickListener positive,
            DialogInterface.OnClickListener negative, boolean cancelable) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, positive)
                .setNegativeButton(android.R.string.cancel, negative)
                .setCancelable(cancelable)
                .create();
    }
}
