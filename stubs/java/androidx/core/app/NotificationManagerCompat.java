// Stand-in for AndroidX Core's NotificationManagerCompat: posts through the framework NotificationManager.
package androidx.core.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerCompat {

    private final NotificationManager notificationManager;

    private NotificationManagerCompat(Context context) {
        // Context.getSystemService(Class) exists only from API 23; the library class has no such
        // floor.
        notificationManager = context.getSystemService(NotificationManager.class);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    public void notify(int id, Notification notification) {
        notificationManager.notify(id, notification);
    }
}
