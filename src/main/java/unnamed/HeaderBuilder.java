/*
 * Gathers request headers in a Ktor HeadersBuilder and turns them into RequestHeaders on build.
 */
package unnamed;

import io.ktor.http.HeadersBuilder;

/** Holds a Ktor HeadersBuilder (a final class, so it is held, not extended) for the headers of a request being built. */
public class HeaderBuilder {
    public final HeadersBuilder headers = new HeadersBuilder();

    /** The headers built so far. */
    public RequestHeaders build() {
        return new RequestHeaders(headers.build());
    }
}
