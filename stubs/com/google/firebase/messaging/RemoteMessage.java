/*
 * Stand-in for com.google.firebase.messaging.RemoteMessage of Firebase Cloud Messaging (see
 * FirebaseMessagingService): a message read from the intent extras as the real one reads them, where
 * a notification message carries gcm.n.e = "1" and its body in gcm.n.body.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The notification part, or null for a data-only message. */
    public Notification getNotification() {
        return "1".equals(bundle.getString("gcm.n.e")) ? new Notification(bundle.getString("gcm.n.body")) : null;
    }

    public static class Notification {

        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
