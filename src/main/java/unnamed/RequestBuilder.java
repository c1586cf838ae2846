/*
 * Starts with method GET and an empty attributes registry; url and body stay null until they are
 * set.
 */
package unnamed;

/**
 * The parts of a request being built: method, URL, body and attributes.
 */
public class RequestBuilder {
    public HttpMethod method = HttpMethod.GET;
    public HttpUrl url;
    public BodyContent body;
    public ScopedInstanceRegistry attributes = new ScopedInstanceRegistry();
}
