/*
 * Models an HTTP method as a wrapper around its name, with equality, hashing and toString all
 * taken from that name, so two instances built from the same name are interchangeable. The shared
 * instances are created once in the static initializer.
 */
package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class HttpMethod {

    public static final HttpMethod GET;

    public static final HttpMethod POST;

    public static final HttpMethod HEAD;

    public static final HttpMethod OPTIONS;

    public static final HttpMethod TRACE;

    /**
     * Seven entries, in the order GET, POST, PUT, PATCH, DELETE, HEAD, OPTIONS. PUT, PATCH and
     * DELETE have no named constant and are reachable only through this list.
     */
    public static final List<HttpMethod> KNOWN_METHODS;

    public final String value;

    static {
        GET = new HttpMethod("GET");
        POST = new HttpMethod("POST");
        HttpMethod httpMethod = new HttpMethod("PUT");
        HttpMethod httpMethod2 = new HttpMethod("PATCH");
        HttpMethod httpMethod3 = new HttpMethod("DELETE");
        HEAD = new HttpMethod("HEAD");
        OPTIONS = new HttpMethod("OPTIONS");
        TRACE = new HttpMethod("TRACE");
        KNOWN_METHODS = ArraysKt.asList(new HttpMethod[]{GET, POST, httpMethod, httpMethod2, httpMethod3, HEAD, OPTIONS});
    }

    public HttpMethod(String str) {
        this.value = str;
    }

    /**
     * Comparison is case-sensitive, so a method named "get" is not equal to GET.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof HttpMethod) && this.value.equals(((HttpMethod) other).value);
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    public final String toString() {
        return this.value;
    }
}
