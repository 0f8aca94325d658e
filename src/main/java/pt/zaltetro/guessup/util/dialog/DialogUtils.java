package pt.zaltetro.guessup.util.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/** The app's dialogs. */
public final class DialogUtils {

    private DialogUtils() {
    }

    /** A dialog with OK, and Cancel when negative is given; a null OK listener just closes it. */
    public static AlertDialog createDialog(Context context, int title, int message, DialogInterface.OnClickListener positive,
            DialogInterface.OnClickListener negative, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, positive).setCancelable(cancelable);
        if (negative != null) {
            builder.setNegativeButton(android.R.string.cancel, negative);
        }
        return builder.create();
    }

    /** A spinning wait with a message, which only the code closes. */
    public static ProgressDialog createLoadingDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        return dialog;
    }
}
