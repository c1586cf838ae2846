package unnamed;

public final class PendingRequest implements qk0 {

    public final hs attributes;

    public final ng0 body;

    public final bk0 method;

    public final z32 url;

    public PendingRequest(rk0 builder) {
        this.method = builder.b;
        // Url and content are built once, at construction, from the builder's url and headers.
        this.url = builder.a.b();
        this.attributes = builder.f;
        this.body = builder.c.o();
    }

    @Override
    public final jg0 getBody() {
        return this.body;
    }

    @Override
    public final hs getAttributes() {
        return this.attributes;
    }

    @Override
    public final bk0 getMethod() {
        return this.method;
    }

    @Override
    public final z32 getUrl() {
        return this.url;
    }

    /**
     * No call is attached to this request, so this always throws.
     */
    @Override
    public final cj0 k() {
        throw new IllegalStateException("Call is not initialized");
    }
}
