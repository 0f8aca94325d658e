/*
 * Checks that the manifest routes the Firebase messaging action to MyFirebaseMessagingService. It
 * then delivers a notification message to that service and checks the posted notification's text
 * and that its content intent opens ZaltetroActivity.
 */
package pt.zaltetro.guessup.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import pt.zaltetro.guessup.view.impl.ZaltetroActivity;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void notificationMessagePostsNotificationThatOpensTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName())
                .putExtra("gcm.n.e", "1").putExtra("gcm.n.body", "New decks in the store");
        // Resolving through the package manager checks that the service is declared for this
        // action in this package, not only that the class exists.
        ResolveInfo declared = app.getPackageManager().resolveService(message, 0);
        assertEquals(MyFirebaseMessagingService.class.getName(), declared.serviceInfo.name);

        // Creating the service and then sending a start command delivers the message intent the
        // way the system would.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);

        // Reads the notification posted with id 0 from the shadow NotificationManager.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("New decks in the store", shown.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent returns the Intent that the PendingIntent wraps, so the tapped target can
        // be checked.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ZaltetroActivity.class.getName(), opens.getComponent().getClassName());
    }
}
