package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** The renamed build's accessibility action: the platform action, its command and argument class. */
public final class t0 {
    public final AccessibilityNodeInfo.AccessibilityAction b;
    public final Class c;
    public final h1 d;

    public t0(int id, CharSequence label, h1 command, Class argumentClass) {
        this.b = new AccessibilityNodeInfo.AccessibilityAction(id, label);
        this.c = argumentClass;
        this.d = command;
    }

    /** The action id. */
    public final int a() {
        return b.getId();
    }
}
