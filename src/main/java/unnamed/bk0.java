package unnamed;

import io.ktor.http.HttpMethod;

/** Ktor's HttpMethod (final) under the renamed build's name. */
public final class bk0 {
    public static final bk0 GET = new bk0(HttpMethod.Companion.getGet());

    public final HttpMethod method;

    public bk0(HttpMethod method) {
        this.method = method;
    }

    @Override
    public String toString() {
        return method.getValue();
    }
}
