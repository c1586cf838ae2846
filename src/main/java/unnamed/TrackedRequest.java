/*
 * Immutable pair of a kind byte and an untyped payload; callers must check kind before casting
 * payload.
 */
package unnamed;

/** A started image request: kind 0 holds its job, any other kind the image view it loads into. */
public final class TrackedRequest {
    public final byte kind;
    public final Object payload;

    public TrackedRequest(byte kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }
}
