package pt.zaltetro.guessup.util.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/** The app's plain dialogs. */
public final class DialogUtils {

    private DialogUtils() {
    }

    /** A question with a yes and a no button; a null listener just closes the dialog. */
    public static AlertDialog createDialog(Context context, int title, int message,
                                           DialogInterface.OnClickListener onYes,
                                           DialogInterface.OnClickListener onNo, boolean cancelable) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, onYes)
                .setNegativeButton(android.R.string.no, onNo)
                .setCancelable(cancelable)
                .create();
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
