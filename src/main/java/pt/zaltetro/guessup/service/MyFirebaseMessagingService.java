/*
 * Receives Firebase Cloud Messaging callbacks. A message with a notification payload is shown as a
 * local notification carrying its body, and a new registration token is passed to
 * sendRegistrationToServer.
 */
package pt.zaltetro.guessup.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.view.impl.ZaltetroActivity;

/**
 * Shows a notification for each received message whose getNotification() result is not null.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Data-only messages have no notification part and show nothing.
        if (remoteMessage.getNotification() != null) {
            showNotification(remoteMessage.getNotification().getBody());
        }

    }

    @Override
    public void onNewToken(String s) {
        sendRegistrationToServer(s);
    }


    private void showNotification(String body) {

        // The same resource id names the builder's channel and the channel registered below, so
        // the two must stay in step.
        String channelID = getString(R.string.default_notification_channel_id);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // A tap opens the app as its launcher icon does.
        PendingIntent openApp = PendingIntent.getActivity(this, 0, new Intent(this, ZaltetroActivity.class),
                PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelID)
                        .setSmallIcon(R.drawable.notification)
                        .setContentTitle("GuessUp")
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(openApp);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android O on, posting requires the channel to exist, so it is created before
        // notify; NotificationCompat ignores the channel id on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT; //Set the importance level

            CharSequence channelName = "GuessUp";
            NotificationChannel notificationChannel = new NotificationChannel(channelID, channelName, importance);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        if (notificationManager != null) {
            // A fixed id of 0 means each new message replaces the notification left by the
            // previous one.
            notificationManager.notify(0, notificationBuilder.build());
        }

    }


    private void sendRegistrationToServer(String token) {
    }


}
