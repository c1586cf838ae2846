/*
 * showMessage reuses the running foreground service's notification id and channel, so the text
 * replaces that notification instead of adding another. The platform's error icon marks it.
 */
package unnamed;

import android.app.NotificationManager;

import androidx.core.app.NotificationCompat;

import io.github.tellerix.oxproxion.ForegroundService;

/** Notices shown through the running service's notification. */
public final class ServiceNotifier {
    private ServiceNotifier() {
    }

    /** Shows the title and text in the service's notification. */
    public static void showMessage(String title, String text) {
        ForegroundService service = ForegroundService.instance;
        // With no running service the message is dropped, without any error.
        if (service == null) {
            return;
        }
        NotificationManager manager = service.getSystemService(NotificationManager.class);
        manager.notify(ForegroundService.NOTIFICATION_ID, new NotificationCompat.Builder(service, ForegroundService.CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_error)
                .setContentTitle(title)
                .setContentText(text)
                .build());
    }
}
