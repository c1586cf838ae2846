package unnamed;

import io.ktor.http.HttpMethod;

/** Ktor's HttpMethod (final) under the renamed build's name. */
public final class RequestMethod {
    public static final RequestMethod GET = new RequestMethod(HttpMethod.Companion.getGet());

    public final HttpMethod method;

    public RequestMethod(HttpMethod method) {
        this.method = method;
    }

    @Override
    public String toString() {
        return method.getValue();
    }
}
