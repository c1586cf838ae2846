package unnamed;

/** Scroll feedback where the platform gives none: does nothing. */
public final class hj1 implements wj1 {
    public final byte a;

    public hj1(byte kind) {
        this.a = kind;
    }

    @Override
    public void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart) {
    }

    @Override
    public void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels) {
    }
}
