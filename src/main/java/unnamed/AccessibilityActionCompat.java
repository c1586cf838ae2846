package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** An accessibility action (androidx's AccessibilityActionCompat): the platform action, its command and argument class. */
public final class AccessibilityActionCompat {
    public final AccessibilityNodeInfo.AccessibilityAction action;
    public final Class argumentClass;
    public final ViewCommand command;

    public AccessibilityActionCompat(int id, CharSequence label, ViewCommand command, Class argumentClass) {
        this.action = new AccessibilityNodeInfo.AccessibilityAction(id, label);
        this.argumentClass = argumentClass;
        this.command = command;
    }

    /** The action id. */
    public final int getId() {
        return action.getId();
    }
}
