/*
 * Wraps a Ktor Headers value as one kind of RequestContent, so built headers can go wherever
 * request content is expected; the value is set once, in the constructor.
 */
package unnamed;

import io.ktor.http.Headers;

/** Built request headers (ktor Headers). */
public final class RequestHeaders implements RequestContent {
    public final Headers headers;

    public RequestHeaders(Headers headers) {
        this.headers = headers;
    }
}
