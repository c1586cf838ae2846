/*
 * Wraps a URL string; toString gives the string back unchanged, so the object prints as the bare
 * URL.
 */
package unnamed;

/** The URL a request goes to. */
public final class RequestUrl {
    public final String url;

    public RequestUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
