/*
 * Exposes a request as read-only data bound to its call. The constructor copies the method, URL,
 * body and attributes out of a builder once, so reassigning the builder's fields later does not
 * change this object. The coroutine context is always read live from the call.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class HttpRequestWrapper implements RequestData {
    public final ScopedInstanceRegistry attributes;
    public final BodyContent body;
    public final Call call;
    public final HttpMethod method;
    public final HttpUrl url;

    public HttpRequestWrapper(Call call, RequestBuilder requestBuilder) {
        this.call = call;
        // Each cast assumes the builder field holds exactly this type; a mismatch throws
        // ClassCastException during construction.
        this.method = (HttpMethod) requestBuilder.method;
        this.url = (HttpUrl) requestBuilder.url;
        this.body = (BodyContent) requestBuilder.body;
        this.attributes = (ScopedInstanceRegistry) requestBuilder.attributes;
    }

    @Override
    public final RequestBody getBody() {
        return this.body;
    }

    @Override
    public final Call getCall() {
        return this.call;
    }

    @Override
    public final ScopedInstanceRegistry getAttributes() {
        return this.attributes;
    }

    @Override
    public final CoroutineContext getCallContext() {
        return this.call.getCallContext();
    }

    @Override
    public final HttpMethod getMethod() {
        return this.method;
    }

    @Override
    public final HttpUrl getUrl() {
        return this.url;
    }
}
