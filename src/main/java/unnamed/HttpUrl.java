/*
 * Wraps a URL string; toString returns it unchanged.
 */
package unnamed;

/** A request URL. */
public class HttpUrl {
    public final String url;

    public HttpUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
