package unnamed;

import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

/** The renamed build's AccessibilityNodeProviderCompat over a platform provider. */
public final class z0 extends AccessibilityNodeProviderCompat {
    public z0(AccessibilityNodeProvider provider) {
        super(provider);
    }
}
