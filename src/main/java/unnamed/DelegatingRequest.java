/*
 * Wraps a RequestData so that content, headers, attributes, method and URL all come from the
 * delegate unchanged. getCall alone is answered locally: it returns the Client given to the
 * constructor instead of anything from the delegate.
 */
package unnamed;

public final class DelegatingRequest implements RequestData {
    public final RequestData delegate;
    public final Client call;

    public DelegatingRequest(Client call, RequestData delegate) {
        this.delegate = delegate;
        this.call = call;
    }

    @Override
    public final RequestBody getContent() {
        return this.delegate.getContent();
    }

    @Override
    public final Headers getHeaders() {
        return this.delegate.getHeaders();
    }

    @Override
    public final AttributeSource getAttributes() {
        return this.delegate.getAttributes();
    }

    @Override
    public final HttpMethod getMethod() {
        return this.delegate.getMethod();
    }

    @Override
    public final HttpUrl getUrl() {
        return this.delegate.getUrl();
    }

    @Override
    public final Call getCall() {
        return this.call;
    }
}
