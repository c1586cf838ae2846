/*
 * Buffers bytes written to one stream and hands them to the stream's connection in pieces that fit
 * the stream's write window. write fills its own buffer and emits whenever it holds 16384 bytes or
 * more. emitSegments reserves window space under the StreamChannel's lock and sends outside it.
 * flush and close drain the buffer; close also sends the end-of-stream flag and wakes threads
 * waiting on the channel.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.TimeZone;
import okio.Timeout;

public final class BufferedSinkWriter implements Sink {
    public boolean closed;
    public final StreamChannel pipe;
    public final boolean emitOnFull;
    public final PooledSegmentBuffer buffer;

    public BufferedSinkWriter(StreamChannel pipe, boolean emitOnFull) {
        this.pipe = pipe;
        this.emitOnFull = emitOnFull;
        this.buffer = new PooledSegmentBuffer();
    }

    @Override
    public final void write(PooledSegmentBuffer source, long byteCount) {
        TimeZone timeZone = TimeZoneHolder.zone;
        PooledSegmentBuffer buffer = this.buffer;
        buffer.write(source, byteCount);

        // Emits until fewer than 16384 bytes remain, so smaller writes stay buffered until flush
        // or close.
        while (buffer.size >= 16384L) {
            emitSegments(false);
        }
    }

    public final void emitSegments(boolean endPipe) {
        try {
            StreamChannel pipe = this.pipe;
            long toWrite;
            boolean endOfPipe;
            synchronized (pipe) {
                pipe.writeTimeout.enter();
                try {
                    // Waits while the window is used up, unless emitOnFull is set, this sink is
                    // closed or the stream has an error code; close calls notifyAll on the channel
                    // to wake it.
                    while (pipe.bytesWritten >= pipe.bytesMaximum && !this.emitOnFull && !this.closed && pipe.getErrorCode() == null) {
                        try {
                            pipe.wait();
                        } catch (InterruptedException interruptedException) {
                            Thread.currentThread().interrupt();
                            throw new InterruptedIOException();
                        }
                    }
                } finally {
                    pipe.writeTimeout.exit();
                }
                pipe.checkOutNotClosed();
                // Example: bytesMaximum 65535, bytesWritten 60000 and 16384 buffered gives toWrite
                // 5535, which is counted as written before the lock is released.
                toWrite = Math.min(pipe.bytesMaximum - pipe.bytesWritten, this.buffer.size);
                pipe.bytesWritten += toWrite;
                // The end flag goes out only with the last buffered bytes; in the example above it
                // stays false even when endPipe is true.
                endOfPipe = endPipe && toWrite == this.buffer.size;
            }

            this.pipe.writeTimeout.enter();
            try {
                StreamChannel pipe1 = this.pipe;
                pipe1.connection.writeData(pipe1.id, endOfPipe, this.buffer, toWrite);
            } finally {
                this.pipe.writeTimeout.exit();
            }
        } catch (Throwable thrown) {
            // Rethrows any Throwable, checked ones included, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void close() {
        StreamChannel pipe = this.pipe;
        TimeZone timeZone = TimeZoneHolder.zone;
        boolean noError;
        synchronized (pipe) {
            if (this.closed) {
                return;
            }
            noError = pipe.getErrorCode() == null;
        }

        StreamChannel pipe1 = this.pipe;
        // Draining passes endPipe true so the final piece carries the end flag; with nothing
        // buffered, an empty data frame carrying the flag is sent, but only if no error code was
        // seen.
        if (!pipe1.sink.emitOnFull) {
            if (this.buffer.size > 0L) {
                while (this.buffer.size > 0L) {
                    this.emitSegments(true);
                }
            } else if (noError) {
                pipe1.connection.writeData(pipe1.id, true, null, 0L);
            }
        }

        StreamChannel pipe2 = this.pipe;
        synchronized (pipe2) {
            this.closed = true;
            // Wakes threads waiting in emitSegments, which then see closed and stop waiting.
            pipe2.notifyAll();
        }

        this.pipe.connection.flush();
        this.pipe.cancelIfNecessary();
    }

    @Override
    public final Timeout timeout() {
        return this.pipe.writeTimeout;
    }

    @Override
    public final void flush() {
        StreamChannel pipe = this.pipe;
        TimeZone timeZone = TimeZoneHolder.zone;
        synchronized (pipe) {
            pipe.checkOutNotClosed();
        }
        while (this.buffer.size > 0L) {
            emitSegments(false);
            this.pipe.connection.flush();
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
