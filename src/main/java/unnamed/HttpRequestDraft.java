/*
 * Collects a request's parts before it is sent. The url, headers and attributes are fresh for each
 * draft and are filled in place.
 */
package unnamed;

/**
 * Ktor's HttpRequestBuilder role (the real class is final): url is the URL builder, then the
 * method, the header builder, the body and the request attributes.
 */
public class HttpRequestDraft {
    public final UrlDraft url = new UrlDraft();
    /**
     * GET unless changed; body stays null until it is set.
     */
    public RequestMethod method = RequestMethod.GET;
    public final HeaderBuilder headers = new HeaderBuilder();
    public Object body;
    public final RequestAttributes attributes = new RequestAttributes();
}
