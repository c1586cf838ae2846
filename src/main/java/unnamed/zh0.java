package unnamed;

/**
 * OkHttp's Http1ExchangeCodec as its body sinks see it: c carries the connection's buffered sink
 * (f_2), d is the codec state (3 = request body written).
 */
public class zh0 {
    public final Carrier c;
    public int d;

    public zh0(qc1 sink) {
        this.c = new Carrier(sink);
    }

    /** The connection's streams as the codec holds them. */
    public static final class Carrier {
        public final Object f_2;

        public Carrier(Object sink) {
            this.f_2 = sink;
        }
    }
}
