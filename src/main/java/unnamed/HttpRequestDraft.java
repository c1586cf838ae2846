package unnamed;

/**
 * Ktor's HttpRequestBuilder under the renamed build's names (the real class is final): a = URL
 * builder, b = method, c = headers, d = body, f = attributes.
 */
public class HttpRequestDraft {
    public final UrlDraft url = new UrlDraft();
    public RequestMethod method = RequestMethod.GET;
    public final HeaderBuilder headers = new HeaderBuilder();
    public Object body;
    public final RequestAttributes attributes = new RequestAttributes();
}
