/*
 * Registers the app's notification channel with the system NotificationManager. It obtains the
 * service through the application-wide App.context, so it can run without an Activity.
 */
package ro.dradelin.agenda.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;

import ro.dradelin.agenda.App;

public class NotificationChannelInstaller {
    public static final String NOTIFICATION_CHANNEL_ID = "MySmartContacts";
    public static final String NOTIFICATION_CHANNEL_NAME = "Birthday";

    public static void setup() {
        // The channel starts at IMPORTANCE_NONE and is raised to IMPORTANCE_HIGH below; only the
        // value set before createNotificationChannel runs takes effect.
        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                NOTIFICATION_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_NONE);

        notificationChannel.setLightColor(Color.BLUE);
        notificationChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        NotificationManager notificationManager =
                (NotificationManager) App.context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Posts must use NOTIFICATION_CHANNEL_ID to appear in this channel, which users see under
        // the name "Birthday".
        notificationManager.createNotificationChannel(notificationChannel);
    }
}
