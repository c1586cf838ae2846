package unnamed;

/**
 * A byte buffer over a circular list of ok1 segments; c is the head and d the byte count.
 */
public final class td implements ee {
    public ok1 c;
    public long d;

    private ok1 writable() {
        if (c == null) {
            ok1 segment = new ok1();
            segment.e = segment;
            segment.f = segment;
            c = segment;
            return segment;
        }
        ok1 tail = c.f;
        if (tail.c == 8192) {
            ok1 segment = new ok1();
            segment.f = tail;
            segment.e = c;
            tail.e = segment;
            c.f = segment;
            tail = segment;
        }
        return tail;
    }

    public byte readByte() {
        if (d == 0) {
            throw new IllegalStateException("buffer is empty");
        }
        ok1 head = c;
        byte value = head.a[head.b++];
        d--;
        if (head.b == head.c) {
            c = head.a();
        }
        return value;
    }

    public int read(byte[] sink, int offset, int byteCount) {
        ok1 head = c;
        if (head == null) {
            return -1;
        }
        int count = Math.min(byteCount, head.c - head.b);
        System.arraycopy(head.a, head.b, sink, offset, count);
        head.b += count;
        d -= count;
        if (head.b == head.c) {
            c = head.a();
        }
        return count;
    }

    /** Moves up to byteCount bytes of this buffer into sink. */
    @Override
    public long C(td sink, long byteCount) {
        if (d == 0) {
            return -1;
        }
        long total = Math.min(byteCount, d);
        long remaining = total;
        while (remaining > 0) {
            ok1 to = sink.writable();
            int count = (int) Math.min(remaining, 8192 - to.c);
            int read = read(to.a, to.c, count);
            to.c += read;
            sink.d += read;
            remaining -= read;
        }
        return total;
    }

    @Override
    public void close() {
    }
}
