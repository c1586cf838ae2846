/*
 * Bundles what an HTTP/1 exchange works with: its source stream, the client and the connection,
 * plus a state byte that callers read and set directly.
 */
package unnamed;

import java.util.Collections;

/**
 * An HTTP/1 exchange's codec: its I/O, its state, the client and the connection it uses.
 */
public class Http1Codec {
    /** Trailers used when a stream ends on an error. */
    public static final HeaderList ERROR_HEADERS = new HeaderList(Collections.emptyList());

    /** The connection's streams. */
    public static final class Io {
        public final DataSource source;

        public Io(DataSource source) {
            this.source = source;
        }
    }

    /** The connection an exchange runs on. */
    public interface Connection {
        /**
         * Called on the connection the exchange runs on, so it accepts no further exchanges.
         */
        void stopNewExchanges();
    }

    public final Io io;
    public final HttpClient client;
    public final Connection connection;
    /**
     * The constructor leaves it at Java's default of 0, and nothing in this class changes it.
     */
    public byte state;

    public Http1Codec(Io io, HttpClient client, Connection connection) {
        this.io = io;
        this.client = client;
        this.connection = connection;
    }
}
