/*
 * The fields are public and mutable, so a config can be filled in after construction; boxed Longs
 * keep a null apart from an explicit 0.
 */
package unnamed;

/**
 * Request, connect and socket timeouts in milliseconds; null means none set.
 */
public final class TimeoutConfig {
    public Long requestTimeoutMillis;
    public Long connectTimeoutMillis;
    public Long socketTimeoutMillis;

    public TimeoutConfig() {
        this(null, null, null);
    }

    public TimeoutConfig(Long requestTimeoutMillis, Long connectTimeoutMillis, Long socketTimeoutMillis) {
        this.requestTimeoutMillis = requestTimeoutMillis;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.socketTimeoutMillis = socketTimeoutMillis;
    }
}
