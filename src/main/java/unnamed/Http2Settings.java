/*
 * Stores up to ten integer settings by id, with a bit in flags marking each id that has been set.
 * The getter returns Integer.MAX_VALUE until id 4 is set.
 */
package unnamed;

public final class Http2Settings {
    public int flags;
    public final int[] values = new int[10];

    public final int getMaxConcurrentStreams() {
        int flags = this.flags;
        if ((flags & 16) != 0) {
            return this.values[4];
        }
        return Integer.MAX_VALUE;
    }

    public final void set(int id, int value) {
        // An id outside 0–9 is ignored and sets neither the flag nor the value.
        if (id < 0 || id >= this.values.length) {
            return;
        }
        this.flags = (1 << id) | this.flags;
        this.values[id] = value;
    }
}
