package unnamed;

import android.app.PendingIntent;

import androidx.core.app.NotificationCompat;

/** A notification's action button. */
public final class NotificationAction extends NotificationCompat.Action {
    public NotificationAction(int icon, String title, PendingIntent intent) {
        super(icon, title, intent);
    }
}
