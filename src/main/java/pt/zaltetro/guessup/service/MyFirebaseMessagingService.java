package pt.zaltetro.guessup.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import pt.zaltetro.guessup.R;

/**
 * Shows a notification for each received message whose a() result is not null.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        if (remoteMessage.a() != null) {
            showNotification(remoteMessage.a().a());
        }

    }

    @Override
    public void b(String s) {
        sendRegistrationToServer(s);
    }


    private void showNotification(String body) {

        // The same channel id is used for the builder and for channel creation. On API 26 and
        // later the channel must exist for the notification to show.
        String channelID = getString(R.string.default_notification_channel_id);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelID)
                        .a(R.drawable.notification)
                        .a("GuessUp")
                        .b(body)
                        .b(true)
                        .setSound(defaultSoundUri);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT; //Set the importance level

            CharSequence channel_description = "GuessUp";
            NotificationChannel notificationChannel = new NotificationChannel(channelID, channel_description, importance);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        if (notificationManager != null) {
            // The fixed id 0 means each new message replaces the previous notification instead of
            // adding one.
            notificationManager.notify(0, notificationBuilder.b());
        }

    }


    private void sendRegistrationToServer(String token) {
    }


}
