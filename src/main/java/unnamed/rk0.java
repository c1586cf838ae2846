package unnamed;

import io.ktor.client.request.HttpRequestBuilder;

/** Ktor's HttpRequestBuilder under the renamed build's name (the real class is final). */
public class rk0 {
    public final HttpRequestBuilder builder = new HttpRequestBuilder();
}
