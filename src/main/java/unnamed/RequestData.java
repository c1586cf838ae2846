/*
 * Request view exposing method, URL, attributes and body. Its context headers are read from
 * getBody2, which returns getCall() by default.
 */
package unnamed;

public interface RequestData extends BodyHolder, ContextHolder {
    AttributeSource getAttributes();

    default Call getBody2() { return getCall(); }

    HttpMethod getMethod();

    HttpUrl getUrl();

    @Override
    default Headers getContext() {
        // Overriding getBody2 also changes where these headers come from.
        return getBody2().getContext();
    }
}
