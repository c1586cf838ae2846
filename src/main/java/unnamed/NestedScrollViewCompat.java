/*
 * Passes a frame content velocity to the scroll view, ignoring LinkageError so runtimes without
 * the method skip the call.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;

public abstract class NestedScrollViewCompat {
    public static void setFrameVelocity(NestedScrollView nestedScrollView, float velocity) {
        try {
            nestedScrollView.setFrameContentVelocity(velocity);
        } catch (LinkageError unused) {
        }
    }
}
