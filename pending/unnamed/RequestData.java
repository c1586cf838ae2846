package unnamed;

public interface RequestData extends BodyHolder, ContextHolder {
    Name getAttributes();

    Call getBody2();

    HttpMethod getMethod();

    HttpUrl getUrl();

    /**
     * The context is read from the object returned by getBody2, not stored here.
     */
    @Override
    default Headers getContext() {
        return getBody2().getContext();
    }
}
