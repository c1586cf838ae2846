/*
 * Groups a call, a key and a callback, and on close runs create() on the cleaner, which starts as
 * a SerializerFactory but is not final and can be replaced first.
 */
package unnamed;

import java.io.Closeable;

public final class CloseableHolder implements Closeable {
    public CacheFactory cleaner;
    public final ActionSink callback;
    public final CallKey call;
    public final Object key;

    public CloseableHolder(CallKey call, Object key, ActionSink callback) {
        this.call = call;
        this.key = key;
        this.callback = callback;
        this.cleaner = new SerializerFactory((byte) 15);
    }

    @Override
    public final void close() {
        this.cleaner.create();
    }
}
