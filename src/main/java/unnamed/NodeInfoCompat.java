/*
 * Wraps one platform AccessibilityNodeInfo in a final field and adds no behaviour of its own.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** AccessibilityNodeInfoCompat's role: a holder of the platform node info. */
public final class NodeInfoCompat {
    public final AccessibilityNodeInfo info;

    public NodeInfoCompat(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
