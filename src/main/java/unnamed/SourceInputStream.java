package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * InputStream over a byte source. Kind 0 reads a buffer directly, and any other kind reads a
 * buffered source that refills its buffer from its upstream source.
 */
public final class SourceInputStream extends InputStream {
    public final byte kind;
    public final ee source;

    public SourceInputStream(ee source, byte b) {
        super();
        this.kind = b;
        this.source = source;
    }

    @Override
    public final int available() {
        switch (this.kind) {
            case (byte) 0:
                // The byte count is a long, so it is capped at Integer.MAX_VALUE; 3,000,000,000
                // buffered bytes report 2147483647.
                return (int) Math.min(((td) this.source).d, 2147483647L);
            default:
                rc1 bufferedSource = (rc1) this.source;
                if (!bufferedSource.e) {
                    return (int) Math.min(bufferedSource.d.d, 2147483647L);
                }
                Errors.q("closed");
                return 0;
        }
    }

    @Override
    public final void close() {
        switch (this.kind) {
            case (byte) 0:
                // Kind 0 has nothing to release, so the buffer is left as it is.
                return;
            default:
                ((rc1) this.source).close();
                return;
        }
    }

    @Override
    public final int read() {
        int i;
        switch (this.kind) {
            case (byte) 0:
                td buffer = (td) this.source;
                if (buffer.d > 0) {
                    // Masking with 255 maps a signed byte to 0..255, so a 0xFF byte reads as 255
                    // and -1 stays reserved for end of stream.
                    i = buffer.readByte() & 255;
                } else {
                    i = -1;
                }
                return i;
            default:
                rc1 bufferedSource = (rc1) this.source;
                td sourceBuffer = bufferedSource.d;
                if (!bufferedSource.e) {
                    // An empty buffer is refilled with up to 8192 bytes, and -1 from the read means the
                    // source is exhausted.
                    if (sourceBuffer.d != 0 || bufferedSource.c.C(sourceBuffer, 8192) != -1) {
                        i = sourceBuffer.readByte() & 255;
                    } else {
                        i = -1;
                    }
                    return i;
                }
                Errors.q("closed");
                return 0;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case (byte) 0:
                td buffer = (td) this.source;
                return buffer + ".inputStream()";
            default:
                rc1 bufferedSource = (rc1) this.source;
                return bufferedSource + ".inputStream()";
        }
    }

    @Override
    public final long transferTo(OutputStream out) throws IOException {
        switch (this.kind) {
            // Only kind 1 overrides this; other kinds use the InputStream default.
            case (byte) 1:
                rc1 bufferedSource = (rc1) this.source;
                td buffer = bufferedSource.d;
                long total = 0;
                if (!bufferedSource.e) {
                    // Writes out every segment of the buffer, refilling it until the source is exhausted
                    while (buffer.d != 0 || bufferedSource.c.C(buffer, 8192) != -1) {
                        long chunk = buffer.d;
                        total += chunk;
                        OffsetChecks.F(chunk, 0, chunk);
                        // Each segment is written straight from its array. Its read position and
                        // the buffer size move together, so written bytes are never still counted
                        // as buffered.
                        ok1 segment = buffer.c;
                        long remaining = chunk;
                        while (remaining > 0) {
                            int min = (int) Math.min(remaining, segment.c - segment.b);
                            out.write(segment.a, segment.b, min);
                            int pos = segment.b + min;
                            segment.b = pos;
                            buffer.d -= min;
                            remaining -= min;
                            // The buffer head moves to the next segment before the used one is
                            // recycled, so the buffer never points at a recycled segment.
                            if (pos == segment.c) {
                                ok1 next = segment.a();
                                buffer.c = next;
                                BufferPool.recycle(segment);
                                segment = next;
                            }
                        }
                    }
                    return total;
                }
                Errors.q("closed");
                return 0;
            default:
                return super.transferTo(out);
        }
    }

    @Override
    public final int read(byte[] b, int off, int len) {
        switch (this.kind) {
            case (byte) 0:
                return ((td) this.source).read(b, off, len);
            default:
                int i;
                rc1 bufferedSource = (rc1) this.source;
                td buffer = bufferedSource.d;
                if (!bufferedSource.e) {
                    OffsetChecks.F(b.length, off, len);
                    // Returns -1 only when the buffer is empty and the refill reports the end of
                    // the source.
                    if (buffer.d == 0 && bufferedSource.c.C(buffer, 8192) == -1) {
                        i = -1;
                    } else {
                        i = buffer.read(b, off, len);
                    }
                    return i;
                }
                Errors.q("closed");
                return 0;
        }
    }
}
