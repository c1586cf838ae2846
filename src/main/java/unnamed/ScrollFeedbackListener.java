/*
 * Two callbacks keyed by input device, source and axis; isStart tells which limit was reached.
 */
package unnamed;

/** Gives feedback for a view's scrolling: its progress and when it hits a limit. */
public interface ScrollFeedbackListener {
    void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart);

    void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels);
}
