package unnamed;

/**
 * Ktor's HttpRequestBuilder under the renamed build's names (the real class is final): a = URL
 * builder, b = method, c = headers, d = body, f = attributes.
 */
public class rk0 {
    public final UrlDraft a = new UrlDraft();
    public bk0 b = bk0.GET;
    public final HeaderBuilder c = new HeaderBuilder();
    public Object d;
    public final hs f = new hs();
}
