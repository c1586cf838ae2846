/*
 * Request snapshot taken from an HttpRequestDraft in final fields. It serves the method, built
 * url, attributes and built content through HttpRequestInfo, and no call is attached.
 */
package unnamed;

public final class PendingRequest implements HttpRequestInfo {

    public final RequestAttributes attributes;

    public final RequestHeaders body;

    public final RequestMethod method;

    public final ClientUrl url;

    public PendingRequest(HttpRequestDraft builder) {
        this.method = builder.method;
        // Url and content are built once, at construction, from the builder's url and headers.
        this.url = builder.url.build();
        this.attributes = builder.attributes;
        // body holds the value of builder.headers.build(), and getBody returns it as the request
        // content.
        this.body = builder.headers.build();
    }

    @Override
    public final RequestContent getBody() {
        return this.body;
    }

    @Override
    public final RequestAttributes getAttributes() {
        return this.attributes;
    }

    @Override
    public final RequestMethod getMethod() {
        return this.method;
    }

    @Override
    public final ClientUrl getUrl() {
        return this.url;
    }

    /**
     * No call is ever attached here, so every invocation throws IllegalStateException.
     */
    @Override
    public final ClientCall getCall() {
        throw new IllegalStateException("Call is not initialized");
    }
}
