/*
 * Collects the parts of a notification being assembled: title, text, intents, icon, group
 * settings, extras, people and actions. It also holds a Notification whose flags setFlag edits in
 * place. addAction appends to actions, and nothing here creates that list, so it must already
 * exist.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat.Action;
import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;

public final class NotificationBuilder {
    public ArrayList actions;
    public ArrayList remoteInputs;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public IconCompat largeIcon;
    public boolean showWhen;
    public String groupKey;
    public Bundle extras;
    public boolean groupSummary;
    public Notification notification;
    public boolean localOnly;
    public ArrayList people;

    public final void addAction(int icon, String title, PendingIntent pendingIntent) {
        this.actions.add(new Action(icon, title, pendingIntent));
    }

    public final void setFlag(int mask, boolean enabled) {
        Notification notification = this.notification;
        if (enabled) {
            // Only the mask bits change. For example, flags 0b0101 with mask 0b0010 enabled gives
            // 0b0111, while mask 0b0100 disabled gives 0b0001.
            notification.flags = mask | notification.flags;
        } else {
            notification.flags = (~mask) & notification.flags;
        }
    }
}
