/*
 * A static entry point that passes a response's url and headers straight to the given store and
 * does no parsing of its own.
 */
package unnamed;

public final class CookieHelpers {
    private CookieHelpers() {
    }

    /** Hands a response's headers to the cookie store. */
    public static void receiveHeaders(CookieStore cookieStore, RequestUrl url, HeaderList headers) {
        cookieStore.saveFromResponse(url, headers);
    }
}
