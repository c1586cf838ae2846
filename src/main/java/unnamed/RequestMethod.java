/*
 * Wraps Ktor's HttpMethod, which is final and cannot be extended, in a class of its own. GET is
 * one shared instance, and toString gives the method's name, such as GET.
 */
package unnamed;

import io.ktor.http.HttpMethod;

/** A request method, wrapping Ktor's (final) HttpMethod. */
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
