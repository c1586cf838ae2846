package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** The renamed build's AccessibilityNodeInfoCompat: a holder of the platform node info. */
public final class y0 {
    public final AccessibilityNodeInfo a;

    public y0(AccessibilityNodeInfo info) {
        this.a = info;
    }
}
