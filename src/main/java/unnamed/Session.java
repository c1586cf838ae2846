/*
 * Two operations: fail with a cause, and copyTo a sink, which returns a long.
 */
package unnamed;

/**
 * A source of body bytes that can be failed, and copied into a sink.
 */
public interface Session {
    void fail(Throwable cause);

    long copyTo(Sink sink);
}
