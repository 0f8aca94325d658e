/*
 * Stand-in for com.google.android.gms.common.ConnectionResult of Google Play services, which no
 * registry here serves: why a connection failed, with the intent that may resolve it.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public final class ConnectionResult {

    private final PendingIntent resolution;

    public ConnectionResult(int statusCode, PendingIntent pendingIntent) {
        this.resolution = pendingIntent;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (hasResolution()) {
            activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
        }
    }
}
