package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** The renamed build's AccessibilityNodeInfoCompat: a holder of the platform node info. */
public final class NodeInfoCompat {
    public final AccessibilityNodeInfo info;

    public NodeInfoCompat(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
