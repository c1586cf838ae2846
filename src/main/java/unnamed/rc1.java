package unnamed;

/**
 * A buffered source: reads from c through the buffer d; e is set once closed.
 */
public final class rc1 implements ee {
    public final ee c;
    public final td d = new td();
    public boolean e;

    public rc1(ee source) {
        this.c = source;
    }

    @Override
    public long C(td sink, long byteCount) {
        if (e) {
            throw new IllegalStateException("closed");
        }
        if (d.d == 0 && c.C(d, 8192) == -1) {
            return -1;
        }
        return d.C(sink, Math.min(byteCount, d.d));
    }

    @Override
    public void close() {
        if (!e) {
            e = true;
            try {
                c.close();
            } catch (java.io.IOException ignored) {
            }
        }
    }
}
