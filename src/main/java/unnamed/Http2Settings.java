package unnamed;

public final class Http2Settings {
    public int flags;
    public final int[] values = new int[10];

    public final int getMaxConcurrentStreams() {
        int i = this.flags;
        if ((i & 16) != 0) {
            return this.values[4];
        }
        return Integer.MAX_VALUE;
    }

    public final void set(int i, int i2) {
        if (i < 0 || i >= this.values.length) {
            return;
        }
        this.flags = (1 << i) | this.flags;
        this.values[i] = i2;
    }
}
