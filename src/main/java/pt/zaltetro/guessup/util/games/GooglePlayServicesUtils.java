package pt.zaltetro.guessup.util.games;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/** Handles a failed Play Games connection. */
public final class GooglePlayServicesUtils {

    private GooglePlayServicesUtils() {
    }

    /**
     * Starts the failure's resolution (its answer comes to onActivityResult with requestCode) and
     * returns true; with none, shows fallbackMessage and returns false. If the resolution cannot
     * start, the client connects again.
     */
    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client, ConnectionResult result,
            int requestCode, String fallbackMessage) {
        if (result.hasResolution()) {
            try {
                result.startResolutionForResult(activity, requestCode);
                return true;
            } catch (IntentSender.SendIntentException e) {
                client.connect();
                return false;
            }
        }
        showMessage(activity, fallbackMessage);
        return false;
    }

    /** Shows the error message for a resolution that ended with resultCode. */
    public static void showActivityResultError(Activity activity, int requestCode, int resultCode, int errorMessage) {
        showMessage(activity, activity.getString(errorMessage));
    }

    private static void showMessage(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
