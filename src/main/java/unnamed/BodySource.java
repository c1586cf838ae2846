/*
 * Reads an HTTP/1 response body from the codec's shared buffered source and closes out the
 * exchange when the body ends. The timeout wraps the upstream source's deadline so it can be
 * detached later. finishStream moves the codec from state 5 to state 6 and hands any non-empty
 * trailers to the client's cookie store. When a read fails, read stops new exchanges on the
 * connection, finishes the stream with error headers and rethrows the original IOException
 * unchecked.
 */
package unnamed;

import java.io.IOException;

public abstract class BodySource implements DataSource {
    public boolean closed;
    public final RequestUrl context;
    public final DelegatingTimeout timeout;
    public final Http1Codec codec;

    public BodySource(Http1Codec codec, RequestUrl url) {
        url.getClass();
        this.codec = codec;
        this.context = url;
        // Wrapping the upstream deadline lets finishStream later swap in Deadline.NONE without
        // touching the upstream source's own timeout object.
        this.timeout = new DelegatingTimeout(((BufferedDataSource) codec.io.source).upstream.timeout());
    }

    public final void finishStream(HeaderList trailers) {
        trailers.getClass();
        byte state = this.codec.state;
        // State 6 means already finished, so a second call does nothing. State 5 finishes the
        // stream, and every other state throws IllegalStateException.
        if (state != 6) {
            if (state == 5) {
                DelegatingTimeout delegatingTimeout = this.timeout;
                Deadline previous = delegatingTimeout.delegate;
                // The delegate is swapped before the old deadline and timeout are cleared, so this
                // wrapper stops forwarding to the upstream deadline once the body is done.
                delegatingTimeout.delegate = Deadline.NONE;
                previous.clearDeadline();
                previous.clearTimeout();
                this.codec.state = 6;
                // Trailers reach the cookie store only when there is at least one header, a client
                // is set and that client has a cookie store.
                if (trailers.size() > 0) {
                    HttpClient client = this.codec.client;
                    if (client != null) {
                        CookieStore cookieStore = client.cookieStore;
                        if (cookieStore != null) {
                            CookieHelpers.receiveHeaders(cookieStore, this.context, trailers);
                        }
                    }
                }
                return;
            }
            throw new IllegalStateException("state: " + this.codec.state);
        }
    }

    @Override
    public final Deadline timeout() {
        return this.timeout;
    }

    @Override
    public long read(DataBuffer sink, long byteCount) {
        sink.getClass();
        try {
            // lets the compiler accept the IOException handler below
            if (false) {
                throw (IOException) null;
            }
            return ((BufferedDataSource) this.codec.io.source).read(sink, byteCount);
        } catch (IOException e) {
            // If the codec is not in state 5 or 6, finishStream throws IllegalStateException here,
            // and that replaces the original IOException.
            this.codec.connection.stopNewExchanges();
            finishStream(Http1Codec.ERROR_HEADERS);
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
