/*
 * Gives body sinks the codec's buffered sink through streams, along with the codec state they read
 * and update.
 */
package unnamed;

/**
 * OkHttp's Http1ExchangeCodec as its body sinks see it: streams carries the connection's buffered
 * sink (Carrier.sink), state is the codec state (3 = request body written).
 */
public class Http1ExchangeCodec {
    public final Carrier streams;
    public int state;

    public Http1ExchangeCodec(RealBufferedSink sink) {
        // The sink is wrapped in a Carrier that holds it as a plain Object, so readers must cast
        // it back.
        this.streams = new Carrier(sink);
    }

    /** The connection's streams as the codec holds them. */
    public static final class Carrier {
        public final Object sink;

        public Carrier(Object sink) {
            this.sink = sink;
        }
    }
}
