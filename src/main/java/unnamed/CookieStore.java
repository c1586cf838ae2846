/*
 * Implementations get each response's url together with its raw header list and decide what to
 * keep.
 */
package unnamed;

/** Keeps the cookies that responses set. */
public interface CookieStore {
    void saveFromResponse(RequestUrl url, HeaderList headers);
}
