/*
 * A stateless singleton; only its identity matters.
 */
package unnamed;

/** The marker the client set-up hands its first interceptor. */
public final class InterceptorMarker {
    public static final InterceptorMarker INSTANCE = new InterceptorMarker();
}
