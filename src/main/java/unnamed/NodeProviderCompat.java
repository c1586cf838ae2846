/*
 * Subclasses AccessibilityNodeProviderCompat and adds two mutable fields, so one type can serve as
 * an accessibility provider, a list's update target or a list's configuration, depending on the
 * constructor used.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

/** An AccessibilityNodeProviderCompat over a platform provider; also a list's target or config. */
public final class NodeProviderCompat extends AccessibilityNodeProviderCompat {
    public NodeProviderCompat(AccessibilityNodeProvider provider) {
        super(provider);
    }

    /** As a list's update target: the adapter its changes go to. */
    public androidx.recyclerview.widget.RecyclerView.Adapter adapter;
    /** As a list's configuration: the executor its background work runs on. */
    public java.util.concurrent.ExecutorService executor;

    /**
     * As an update target, adapter is set and executor stays null.
     */
    public NodeProviderCompat(androidx.recyclerview.widget.RecyclerView.Adapter adapter) {
        super();
        this.adapter = adapter;
    }

    /**
     * Sets no provider; adapter and executor stay null until a caller assigns them.
     */
    public NodeProviderCompat() {
        super();
    }
}
