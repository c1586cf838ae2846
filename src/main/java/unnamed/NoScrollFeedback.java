/*
 * Implements ScrollFeedbackStrategy with empty bodies, so every limit and progress report is
 * dropped, whatever the device, source or axis.
 */
package unnamed;

/** Scroll feedback where the platform gives none: does nothing. */
public final class NoScrollFeedback implements ScrollFeedbackStrategy {
    public final byte kind;

    public NoScrollFeedback(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart) {
    }

    @Override
    public void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels) {
    }
}
