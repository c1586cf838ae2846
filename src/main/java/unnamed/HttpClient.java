package unnamed;

/**
 * The client a connection works for: its cookie store, if any.
 */
public class HttpClient {
    public CookieStore cookieStore;
}
