/*
 * Each method switches on kind to treat source as a SegmentedBuffer (kind 0) or a
 * RealBufferedSource (other kinds). Kind 0 only consumes bytes already in the buffer, and its
 * close does nothing. The buffered kinds check the closed flag first and ask the upstream source
 * for 8192 more bytes only when the shared buffer is empty. transferTo has its own path only for
 * kind 1, and every other kind uses InputStream's default.
 */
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
    public final ByteReadSource source;

    public SourceInputStream(ByteReadSource source, byte b) {
        super();
        this.kind = b;
        this.source = source;
    }

    @Override
    public final int available() {
        switch (this.kind) {
            case (byte) 0:
                // Clamps the long size to int, so 3,000,000,000 buffered bytes report 2147483647.
                return (int) Math.min(((SegmentedBuffer) this.source).size, 2147483647L);
            default:
                RealBufferedSource bufferedSource = (RealBufferedSource) this.source;
                // A closed source goes to Errors.illegalState instead of reporting a count.
                if (!bufferedSource.closed) {
                    // Counts only bytes already buffered and never reads upstream.
                    return (int) Math.min(bufferedSource.buffer.size, 2147483647L);
                }
                Errors.illegalState("closed");
                return 0;
        }
    }

    @Override
    public final void close() {
        switch (this.kind) {
            // The buffer kind has nothing to release, so close returns at once.
            case (byte) 0:
                return;
            default:
                ((RealBufferedSource) this.source).close();
                return;
        }
    }

    @Override
    public final int read() {
        int i;
        switch (this.kind) {
            case (byte) 0:
                SegmentedBuffer buffer = (SegmentedBuffer) this.source;
                if (buffer.size > 0) {
                    // Masking with 255 maps a signed byte into 0..255, which keeps -1 free to mean
                    // end of stream. A byte of -1 therefore reads as 255.
                    i = buffer.readByte() & 255;
                } else {
                    i = -1;
                }
                return i;
            default:
                RealBufferedSource bufferedSource = (RealBufferedSource) this.source;
                SegmentedBuffer sourceBuffer = bufferedSource.buffer;
                if (!bufferedSource.closed) {
                    // An empty buffer is refilled with up to 8192 bytes, and -1 from the read means the
                    // source is exhausted.
                    if (sourceBuffer.size != 0 || bufferedSource.source.read(sourceBuffer, 8192) != -1) {
                        i = sourceBuffer.readByte() & 255;
                    } else {
                        i = -1;
                    }
                    return i;
                }
                Errors.illegalState("closed");
                return 0;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case (byte) 0:
                SegmentedBuffer buffer = (SegmentedBuffer) this.source;
                return buffer + ".inputStream()";
            default:
                RealBufferedSource bufferedSource = (RealBufferedSource) this.source;
                return bufferedSource + ".inputStream()";
        }
    }

    @Override
    public final long transferTo(OutputStream out) throws IOException {
        switch (this.kind) {
            case (byte) 1:
                RealBufferedSource bufferedSource = (RealBufferedSource) this.source;
                SegmentedBuffer buffer = bufferedSource.buffer;
                long total = 0;
                if (!bufferedSource.closed) {
                    // Writes out every segment of the buffer, refilling it until the source is exhausted
                    while (buffer.size != 0 || bufferedSource.source.read(buffer, 8192) != -1) {
                        // Each pass drains everything buffered, so total grows by the buffer size
                        // for each refill.
                        long chunk = buffer.size;
                        total += chunk;
                        OffsetChecks.checkOffsetAndCount(chunk, 0, chunk);
                        LinkedSegment segment = buffer.headSegment;
                        long remaining = chunk;
                        // Writes straight from each segment's array, advancing readPos and
                        // shrinking size by the same amount so the buffer's count matches its
                        // segments. Example: 10000 buffered bytes split 8192 and 1808 give two
                        // writes.
                        while (remaining > 0) {
                            int min = (int) Math.min(remaining, segment.writePos - segment.readPos);
                            out.write(segment.bytes, segment.readPos, min);
                            int pos = segment.readPos + min;
                            segment.readPos = pos;
                            buffer.size -= min;
                            remaining -= min;
                            // A segment whose readPos has reached writePos is drained. It is
                            // unlinked, its successor becomes head, and it goes back to
                            // BufferPool.
                            if (pos == segment.writePos) {
                                LinkedSegment next = segment.unlink();
                                buffer.headSegment = next;
                                BufferPool.recycle(segment);
                                segment = next;
                            }
                        }
                    }
                    return total;
                }
                Errors.illegalState("closed");
                return 0;
            default:
                return super.transferTo(out);
        }
    }

    @Override
    public final int read(byte[] b, int off, int len) {
        switch (this.kind) {
            case (byte) 0:
                // Kind 0 hands the whole call to the buffer's own read.
                return ((SegmentedBuffer) this.source).read(b, off, len);
            default:
                int i;
                RealBufferedSource bufferedSource = (RealBufferedSource) this.source;
                SegmentedBuffer buffer = bufferedSource.buffer;
                if (!bufferedSource.closed) {
                    // checkOffsetAndCount runs before any refill, so bounds are checked without
                    // touching the upstream source.
                    OffsetChecks.checkOffsetAndCount(b.length, off, len);
                    // Only an empty buffer is refilled before reading from what it holds, and -1
                    // from the upstream read marks an exhausted source.
                    if (buffer.size == 0 && bufferedSource.source.read(buffer, 8192) == -1) {
                        i = -1;
                    } else {
                        i = buffer.read(b, off, len);
                    }
                    return i;
                }
                Errors.illegalState("closed");
                return 0;
        }
    }
}
