/*
 * Forwards scroll limit and scroll progress events to a ScrollFeedbackAdapter created for the
 * scroll view, passing every argument through unchanged.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;

/** Scroll feedback from the platform provider (API 35 and up). */
public final class PlatformScrollFeedback implements ScrollFeedbackStrategy {
    public final ScrollFeedbackAdapter adapter;

    public PlatformScrollFeedback(NestedScrollView view) {
        // One adapter per view, made in the constructor and kept for the strategy's lifetime.
        this.adapter = new ScrollFeedbackAdapter(view);
    }

    @Override
    public void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart) {
        adapter.onScrollLimit(inputDeviceId, source, axis, isStart);
    }

    @Override
    public void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels) {
        adapter.onScrollProgress(inputDeviceId, source, axis, deltaInPixels);
    }
}
