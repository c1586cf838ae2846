package unnamed;

import io.ktor.http.Headers;

/** Built request headers (ktor Headers). */
public final class ng0 implements jg0 {
    public final Headers headers;

    public ng0(Headers headers) {
        this.headers = headers;
    }
}
