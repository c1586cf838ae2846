package unnamed;

import androidx.core.widget.NestedScrollView;

/** Scroll feedback from the platform provider (API 35 and up). */
public final class vj1 implements wj1 {
    public final ScrollFeedbackAdapter a;

    public vj1(NestedScrollView view) {
        this.a = new ScrollFeedbackAdapter(view);
    }

    @Override
    public void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart) {
        a.onScrollLimit(inputDeviceId, source, axis, isStart);
    }

    @Override
    public void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels) {
        a.onScrollProgress(inputDeviceId, source, axis, deltaInPixels);
    }
}
